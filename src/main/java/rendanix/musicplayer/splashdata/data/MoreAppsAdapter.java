/*
 * Feeds a RecyclerView a short strip of advertised apps followed by one fixed "More Apps" tile. At
 * most three apps from the list are shown, and the extra last position is always the tile. Binding
 * picks the row kind by position, loads the icon with Picasso and installs a per-row listener,
 * which the ViewHolder calls when its view is tapped.
 */
package rendanix.musicplayer.splashdata.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import rendanix.musicplayer.R;
import rendanix.musicplayer.splashdata.activity.MoreAppsActivity;
import rendanix.musicplayer.splashdata.util.Utility;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder>{

    private List<AdsModelItem> datalist;
    private Context context;

    public MoreAppsAdapter(Context context, List<AdsModelItem> datalist) {
        this.context = context;
        this.datalist = datalist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_more_apps, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Guarded lookup: the last position can equal the list size (for a list of two, positions
        // are 0, 1 and 2), so the tile position gets null instead of an out-of-range get.
        final AdsModelItem ami = position < datalist.size() ? datalist.get(position) : null;

        // Positions below count minus one are below both the list size and three, so ami is
        // non-null here.
        if(position<getItemCount()-1) {
            holder.tv_title.setText(ami.getAppName());
            Picasso.get().load(Utility.ImageLink + ami.getIcon()).into(holder.imgThumbnail);
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onAppClick(View view, int position) {
                    // Opens the app's link with whatever app handles ACTION_VIEW; the new-task
                    // flag lets the start work when the stored context is not an Activity.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ami.getAppLink())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }


            });
        }
        else if(position==getItemCount()-1)
        {
            // The tile has no icon, only bold two-line text.
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.tv_title.setTypeface(null, Typeface.BOLD);
            holder.tv_title.setTextSize(15);
            holder.tv_title.setText("More\nApps");
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onAppClick(View view, int position) {
                    context.startActivity(new Intent(context, MoreAppsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the shown apps: a list of five gives 4 (three apps plus the tile), and an
        // empty list gives 1 (just the tile).
        return Math.min(datalist.size(), 3) + 1;
    }

    public interface ItemClickListener {
        void onAppClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imgThumbnail;
        public TextView tv_title;
        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            imgThumbnail = view.findViewById(R.id.img_thumbnail);
            tv_title = view.findViewById(R.id.tv_title);

            view.setOnClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }


        @Override
        public void onClick(View view) {
            // The position argument is not read by either listener set in onBindViewHolder; each
            // uses what it captured at bind time.
            clickListener.onAppClick(view, getAdapterPosition());
        }


    }

}
