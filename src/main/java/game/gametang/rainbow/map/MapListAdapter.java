/*
 * Binds a list of maps to rows that show each map's icon, loaded with Glide, and its name. Tapping
 * a row opens MapInfoActivity with that map's id and name. The list is held as passed in, and null
 * is treated as empty.
 */
package game.gametang.rainbow.map;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.MapListData;

import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapHolder> {

    private List<MapListData> mList;
    private Activity mActivity;

    /**
     * The activity is kept as the Glide context and as the starting point for MapInfoActivity.
     */
    public MapListAdapter(List<MapListData> listResult, Activity mapListActivity) {
        mList = listResult;
        mActivity = mapListActivity;
    }

    @NonNull
    @Override
    public MapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View
                view
                = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_map_list, parent, false);
        return new MapHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MapHolder holder, int position) {
        // Skips binding when the position lies beyond the current row count.
        if (position >= getItemCount()) {
            return;
        }
        final MapListData mapListData = mList.get(position);

        Glide.with(mActivity).load(mapListData.getIcon_url()).into(holder.mapBg);
        holder.mapName.setText(mapListData.getName());
        // The id is read through holder.getAdapterPosition at click time. The name comes from the
        // item captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the holder has no adapter position, getAdapterPosition returns -1, so
                // mList.get throws. The catch swallows this and the click does nothing.
                try {
                    MapInfoActivity
                            .instance(
                                    mActivity,
                                    mList.get(holder.getAdapterPosition()).getId(),
                                    mapListData.getName());
                } catch (Exception e) {
                    // 容错
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also makes onBindViewHolder skip every position.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Looks up the icon and name views once per inflated row so that binding does not search the
     * row again.
     */
    public static class MapHolder extends RecyclerView.ViewHolder {
        public ImageView mapBg;
        public TextView mapName;
        public MapHolder(View itemView) {
            super(itemView);
            mapBg = itemView.findViewById(R.id.map_bg);
            mapName = itemView.findViewById(R.id.map_name);
        }
    }
}
