/*
 * Shows the options of one filter group as text cells, with a single selection at a time.
 * setDataList loads the options and remembers the group. The selected string lives in selectStr
 * and decides which cell onBindViewHolder marks. A tap replaces it, and the listener then receives
 * the group name and the chosen option.
 */
package game.gametang.rainbow.capableofficial;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.FilterDataList;

import java.util.ArrayList;
import java.util.List;

public class HeroFilterAdapter extends RecyclerView.Adapter<HeroFilterAdapter.FilterViewHolder>{

    private List<String> mList;
    private Context mActivity;
    /**
     * Currently chosen option text. Null or empty means no explicit choice, and in that case the
     * first option is shown as selected.
     */
    private String selectStr;
    private FilterListenner listenner;
    private FilterDataList dataList;

    public HeroFilterAdapter(Context activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
    }

    public void setListenner(FilterListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Must be called before any tap, because the click handler passes dataList.getName() to the
     * listener.
     */
    public void setDataList(FilterDataList dataList) {
        this.dataList = dataList;
        setmList(dataList.getList());
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    public void setmList(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_filter, viewGroup, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FilterViewHolder filterViewHolder, int i) {
        if (mList.size()>i){
            // Reset first so that a recycled holder doesn't keep the selected state from its
            // earlier position.
            filterViewHolder.textView.setSelected(false);
            final String text = mList.get(i);
            // Example: with options [All, A, B] and selectStr empty, All is marked; with selectStr
            // "B", only B is marked; a value matching no option marks none.
            if (TextUtils.isEmpty(selectStr)){
                if (i==0){
                    filterViewHolder.textView.setSelected(true);
                }
            }else {
                if (selectStr.equals(text)){
                    filterViewHolder.textView.setSelected(true);
                }else {
                    filterViewHolder.textView.setSelected(false);
                }
            }
            filterViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tapped text by its current adapter position, then redraws every
                    // cell so the old selection is cleared before the listener is told.
                    selectStr = mList.get(filterViewHolder.getAdapterPosition());
                    notifyDataSetChanged();
                    if (listenner!=null){
                        listenner.filter(dataList.getName(),selectStr);
                    }
                }
            });
            filterViewHolder.textView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    public interface FilterListenner{
        void filter(String name,String code);
    }
}
