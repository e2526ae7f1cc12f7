/*
 * Shows a popup in the centre of the window that contains the given view. Its content is inflated
 * from a layout, and its ImageView and TextView fields are filled by ButterKnife. Outside touches
 * are turned off and setClosable(false) is applied when it is built. The three showAsDropDown
 * overloads throw, so show(View) is the only display path this class offers.
 */
package com.yr.azj.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yr.azj.R;

public class TaoBaoTipsWindows extends BasePopupWindow {


    @BindView(R.id.iv_pic)
    ImageView mPic;
    @BindView(R.id.tv_exit)
    TextView mExitBtn;
    Context mContext;

    public TaoBaoTipsWindows(Context context) {
        super(context);
        mContext = context;
        // Passing a null root inflates the layout without a parent, so the layout's root layout
        // parameters are not applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_taobao_tips_layout, null);
        // Binding happens before setContentView, so mPic and mExitBtn are already set when the
        // content is installed.
        ButterKnife.bind(this,view);
        setContentView(view);
        setOutsideTouchable(false);
        setClosable(false);
    }

    /**
     * Uses zero offsets with CENTER gravity, which places the popup in the middle of the anchor's
     * window rather than next to the anchor.
     */
    public void show(View view) {
        super.showAtLocation(view, Gravity.CENTER,0,0);
    }


    /**
     * Each dropdown overload throws a ClassCastException, so any anchored-dropdown call fails at
     * runtime.
     */
    @Override
    public void showAsDropDown(View anchor) {
        throw new ClassCastException("Method call error, call method refresh(), Please ! ");
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        throw new ClassCastException("Method call error, call method refresh(), Please ! ");
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        throw new ClassCastException("Method call error, call method refresh(), Please ! ");
    }

    /**
     * Applies setClosable(false) again after construction, for callers that want to reassert it
     * later.
     */
    public void updateForcedView() {
        setClosable(false);
    }


    /**
     * Returns without doing anything when mPic is null. Otherwise, clicks on mPic go to the given
     * listener.
     */
    public void setOnExitClick(View.OnClickListener onClickListener){
        if (mPic==null)
            return;
        mPic.setOnClickListener(onClickListener);
    }

}
