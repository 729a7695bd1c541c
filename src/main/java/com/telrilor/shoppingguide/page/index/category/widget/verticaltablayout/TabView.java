package com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;

/**
 * 竖排分类 Tab：文字；选中时白底红字
 */
public class TabView extends CheckableTabView {
    private final TextView title;
    private boolean checked;

    public TabView(Context context, CharSequence text) {
        super(context);
        title = new TextView(context);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColorStateList(R.color.text_tab_red, null));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChecked(false);
    }

    @Override
    public void setChecked(boolean check) {
        checked = check;
        title.setSelected(check);
        setBackgroundResource(check ? R.color.color_white : R.color.color_bg);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
