/*
 * Shows every advertised app in the list as a row with its name and icon. A tap opens the app's
 * link, while a long press is passed on but does nothing. Each bind replaces the ViewHolder's
 * listener with one capturing that row's item, and the holder forwards clicks to it with a flag
 * telling taps from long presses.
 */
package rendanix.musicplayer.splashdata.data;

import android.content.Context;
import android.content.Intent;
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
import rendanix.musicplayer.splashdata.util.Utility;

// Simple Adapter for showing bottom ads in a RecyclerView.
public class RecycleAdsBottomAdapter extends RecyclerView.Adapter<RecycleAdsBottomAdapter.ViewHolder> {

    private List<AdsModelItem> datalist;
    private Context context;

    public RecycleAdsBottomAdapter(Context context, List<AdsModelItem> datalist) {
        this.context = context;
        this.datalist = datalist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.startappbottom_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // No bounds guard is needed, since the count equals the list size.
        final AdsModelItem ami = datalist.get(position);

        holder.tv_title.setText(ami.getAppName());
        // The icon URL is the shared image base path plus the item's icon file name.
        Picasso.get().load(Utility.ImageLink + ami.getIcon()).into(holder.imgThumbnail);

        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onAppClick(View view, int position, boolean isLongClick) {
                // Long presses reach here too but open nothing.
                if (!isLongClick) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ami.getAppLink())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }


        });
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public interface ItemClickListener {
        /**
         * isLongClick separates a tap (false) from a long press (true) sent through the same
         * callback.
         */
        void onAppClick(View view, int pos, boolean isLongClick);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public ImageView imgThumbnail;
        public TextView tv_title;
        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            imgThumbnail = view.findViewById(R.id.img_thumbnail);
            tv_title = view.findViewById(R.id.tv_title);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }


        @Override
        public void onClick(View view) {
            // The position argument is not read by the listener set in onBindViewHolder; it uses
            // the item captured at bind time.
            clickListener.onAppClick(view, getAdapterPosition(), false);
        }


        @Override
        public boolean onLongClick(View view) {
            clickListener.onAppClick(view, getAdapterPosition(), true);
            // Returning true consumes the long press, so the view does not also fire a normal
            // click.
            return true;
        }
    }


}
