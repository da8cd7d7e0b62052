/*
 * Popup that shows a HeroFilterAdapter in a four-column grid below an anchor view. The constructor
 * wires the caller's listener into the adapter, so taps inside the popup report straight to the
 * caller. showFilterWindow loads one filter group and its current selection, then places the
 * window.
 */
package game.gametang.rainbow.capableofficial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.FilterDataList;

public class HeroFilterPop extends PopupWindow {

    private HeroFilterAdapter adapter;

    @SuppressLint("ResourceAsColor")
    public HeroFilterPop(final Context context, HeroFilterAdapter.FilterListenner listenner, int width, int height) {
        super(width, height);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new HeroFilterAdapter(context);
        adapter.setListenner(listenner);
        recyclerView.setAdapter(adapter);
        setContentView(view);
        // Being focusable with a non-null background lets touches outside the popup and the back
        // key dismiss it. The background is half-transparent black.
        setFocusable(true);//设置PopupWindow可获得焦点
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));//设置PopupWindow的背景

        // A tap on the root view that no cell handles itself also dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeroFilterPop.this.dismiss();
            }
        });
    }

    public void showFilterWindow(FilterDataList list, View anchor,String selectStr) {
        adapter.setDataList(list);
        adapter.setSelectStr(selectStr);
        //获取锚点控件在屏幕上的位置
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int y = location[1];
        // On API level N the popup is placed by hand at x 0 just under the anchor; for example, an
        // anchor at screen y 200 with height 48 gives y 248. One device brand uses anchor.getY(),
        // the anchor's offset within its parent, instead of the screen position. All other levels
        // use showAsDropDown.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            //在Android 7.0上手动计算位置显示在控件下方，三星机型单独处理
            if (Build.BRAND.equals("samsung")) {
                showAtLocation((View) anchor.getParent(), Gravity.NO_GRAVITY, 0, (int) anchor.getY() + anchor.getHeight());
            } else {
                showAtLocation((View) anchor.getParent(), Gravity.NO_GRAVITY, 0, y + anchor.getHeight());
            }
        } else {
            showAsDropDown(anchor);
        }
    }

}
