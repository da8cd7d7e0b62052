/*
 * Displays a list of operators as icon-and-code cells and opens the detail screen for whichever
 * cell is tapped. The adapter owns its own list: setmList copies the caller's items in, and both
 * binding and click handling read from that copy.
 */
package game.gametang.rainbow.capableofficial;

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

import game.gametang.rainbow.beans.HeroData;

import java.util.ArrayList;
import java.util.List;

public class HeroAdapter extends RecyclerView.Adapter<HeroAdapter.HeroViewHolder> {

    private List<HeroData> mList;
    private Activity mActivity;


    public HeroAdapter(Activity activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Copies the given items in place of the old ones, so later edits to the caller's list don't
     * reach the adapter.
     */
    public void setmList(List<HeroData> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public HeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached to it, because RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_capale_office, viewGroup, false);
        return new HeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HeroViewHolder heroViewHolder, int i) {
        if (mList.size() > i) {
            HeroData hero = mList.get(i);
            // A null entry clears what a recycled holder showed before.
            if (hero != null) {
                Glide.with(mActivity).load(hero.getOperator_icon()).into(heroViewHolder.mIcon);
                heroViewHolder.mName.setText(hero.getCode());
            } else {
                Glide.clear(heroViewHolder.mIcon);
                heroViewHolder.mName.setText(null);
            }
            // The listener looks the item up by getAdapterPosition at click time instead of
            // capturing i. This way it opens the right operator even if items moved after binding.
            // A null entry opens nothing.
            heroViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HeroData data = mList.get(heroViewHolder.getAdapterPosition());
                    if (data != null) {
                        CapableOfficialDetailActivity.launch(v.getContext(),data.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class HeroViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView    mName;

        public HeroViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.hero_iv);
            mName = itemView.findViewById(R.id.hero_name);
        }
    }


}
