/*
 * One checkable tab for VerticalTabLayout: a centred vertical column that holds an optional 20dp
 * image above a title and fills the tab. The check state is kept in checked and mirrored onto the
 * title's selected state, which drives its text color list, and onto the tab background.
 */
package com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.telrilor.shoppingguide.util.common.DimenUtil;

/**
 * 竖排分类 Tab：有图时图在文字上方，否则只有文字；选中时白底红字
 */
public class TabView extends CheckableTabView {
    private final TextView title;
    private boolean checked;

    public TabView(Context context, CharSequence text, String image) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // TextUtils.isEmpty also returns true for null, so a missing image leaves a text-only tab.
        if (!TextUtils.isEmpty(image)) {
            ImageView picture = new ImageView(context);
            // 20dp turned into pixels for the screen density and used for both width and height.
            int size = DimenUtil.dp2px(20.00d);
            content.addView(picture, new LinearLayout.LayoutParams(size, size));
            ImageLoader.load(image, picture);
        }
        title = new TextView(context);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        // A color state list, so the text color follows title.setSelected in setChecked.
        title.setTextColor(getResources().getColorStateList(R.color.text_tab_red, null));
        content.addView(title);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts unchecked so the background and title state are set before the layout checks any
        // tab.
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
