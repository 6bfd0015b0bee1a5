/*
 * Search box that clears itself when its right-hand icon is tapped and shows results in a dropdown
 * list placed over its parent layout. Enter calls showResults, which shows results when the
 * dropdown list's tag matches the box text and otherwise calls search. search sends the escaped
 * query to CartoonApi.search with SearchSuccessCallback and SearchFailureCallback holding this
 * view. Scrolling the dropdown to its end asks for the next page, and text changes go to
 * SearchTextWatcher. The context must be an Activity, and a parent layout must be set before the
 * dropdown appears.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.MultiTypeAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

public class DeEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener,
        OnLastItemVisibleListener {

    private Drawable clearIcon;
    public boolean   focused;
    Context          context           = null;
    SearchCallback   popupHelper       = null;
    boolean          dropdownEnabled   = true;
    public List      suggestions       = new ArrayList();

    /**
     * Width wraps content and height fills the parent; showResults sets topMargin so that the list
     * starts below the box.
     */
    public RelativeLayout.LayoutParams dropdownParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                        ViewGroup.LayoutParams.MATCH_PARENT); //搜索下拉列表布局参数
    public View                        dropdownView   = null;
    public ListView dropdownList = null;
    public List results = null;
    public MultiTypeAdapter resultAdapter = null;
    RelativeLayout parentRelativeLayout = null;
    LinearLayout parentLinearLayout = null;
    public boolean      inRelativeLayout = false;
    public TextView footerView = null;
    public boolean loadingMore = false;
    /**
     * pageSize is sent as numResults for every next-page request; pageNumber is the last requested
     * page as a decimal string.
     */
    public int          pageSize         = 1;
    public String       pageNumber       = "1";

    public DeEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
        if (dropdownView == null) {
            dropdownView = View.inflate(this.context, R.layout.search_suggestion_list, null); //搜索下拉列表
            PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) dropdownView.findViewById(R.id.listview);
            dropdownList = pullToRefreshListView.getRefreshableView();
            pullToRefreshListView.setOnLastItemVisibleListener(this); //加载完前一个数据，加载下一页数据
            pullToRefreshListView.setPullToRefreshEnabled(false); //设置不可下拉刷新
            // The footer is added here, before showResults sets any adapter, since older ListView
            // versions accept footers only before setAdapter.
            setFooterState(0);
            dropdownList.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // An empty tag never matches the non-empty text that onKey lets through, so the first
            // showResults always searches.
            dropdownList.setTag("");
        }
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.search_close);//设置清除图标
        }
        // The bounds shift the icon 20 pixels left of its natural place, so a 40-pixel icon spans
        // -20 to 20.
        clearIcon.setBounds(-20, 0, clearIcon.getIntrinsicWidth() - 20, clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        dropdownList.setOnItemClickListener(new SearchItemClickListener(this));
        this.addTextChangedListener(textWatcher);
    }

    public DeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With state 0 and no footer yet, this inflates the footer, labels it load_more and adds it to
     * the list; any other call relabels the existing footer is_loading. Each call sets a new
     * SearchFooterClickListener.
     */
    private void setFooterState(int state) {
        if (footerView == null && state == 0) {
            footerView = (TextView) LayoutInflater.from(this.context)
                                                  .inflate(R.layout.listview_item_footer, null);
            footerView.setText(this.context.getResources()
                                           .getString(R.string.load_more));
            dropdownList.addFooterView(footerView);
        } else {
            footerView.setText(this.context.getResources()
                                           .getString(R.string.is_loading));
        }
        footerView.setOnClickListener(new SearchFooterClickListener(this));
    }

    /**
     * 请求搜索结果
     */
    public final List search(String query, int numResults, String page, String action) {
        // A request is sent only when the network is available. The method returns whatever
        // results holds at call time, not the outcome of this request, which reaches the callbacks
        // with action, numResults and query. Here action "1" starts a new search and "2" fetches
        // the next page.
        if (CartoonUtils.isNetworkAvailable(context)) {
            CartoonApi.search(CartoonUtils.toUnicodeEscaped(query), page,
                              new SearchSuccessCallback(this, action, numResults, query), new SearchFailureCallback(this));
        }
        return results;
    }

    /**
     * 搜索框内容变化监听
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * Routes the dropdown to this RelativeLayout; it has to be called before showResults adds the
     * dropdown.
     */
    public final void setParentLayout(RelativeLayout relativeLayout) {
        this.parentRelativeLayout = relativeLayout;
        this.inRelativeLayout = true;
    }

    /**
     * On a tag match, results becomes both suggestions and a new MultiTypeAdapter, and the tag is
     * set to query; otherwise search is sent for pageNumber with action "1". In both cases the
     * keyboard is hidden, while without network only a toast appears.
     */
    public final void showResults(String query) {
        if (CartoonUtils.isNetworkAvailable(context)) {
            if (dropdownList.getTag()
                            .equals(getText() + "")) { //当前下拉列表的tag等于搜索框当前的值
                suggestions = (ArrayList) results;
                resultAdapter = new MultiTypeAdapter(context, results, 2);
                dropdownList.setAdapter(resultAdapter);
                dropdownList.setTag(query);
                // A non-empty result adds the dropdown, unless it is already shown, at the box's
                // window y plus 25 pixels, so a box at y=300 gives topMargin 325. An empty result
                // removes it from whichever parent is in use.
                if (results.size() > 0) { //有返回结果 刷新下拉列表
                    resultAdapter.notifyDataSetInvalidated();
                    if (!dropdownView.isShown()) {
                        int[] location = new int[2];
                        getLocationInWindow(location);
                        dropdownParams.topMargin = (dropdownParams.topMargin = location[1] + 25);
                        if (inRelativeLayout) {
                            parentRelativeLayout.addView(dropdownView, dropdownParams);
                        } else {
                            parentLinearLayout.addView(dropdownView, dropdownParams);
                        }
                        dropdownView.setFocusable(true);
                    }
                } else { //无返回结果 移除下拉列表
                    if (inRelativeLayout) {
                        parentRelativeLayout.removeView(dropdownView);
                    } else {
                        parentLinearLayout.removeView(dropdownView);
                    }
                }
            } else {
                search(query, 2, pageNumber, "1");
            }
            //隐藏软键盘
            View view = ((Activity) this.context).getWindow()
                                                 .peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            CartoonUtils.showToast(context);
        }
    }

    public final void setSuggestions(ArrayList arraylist) {
        suggestions = arraylist;
    }

    /**
     * Records the flag and removes the dropdown if it is on screen.
     */
    public final void setDropdownEnabled(boolean enabled) {
        dropdownEnabled = enabled;
        if (dropdownView.isShown()) {
            if (inRelativeLayout) {
                parentRelativeLayout.removeView(dropdownView);
            } else {
                parentLinearLayout.removeView(dropdownView);
            }
        }
    }

    /**
     * isShown is true only while the dropdown is attached and it and all its ancestors are
     * visible.
     */
    public final boolean isDropdownShowing() {
        return dropdownView.isShown();
    }

    protected final void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * The clear icon appears only while the box is focused and holds text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) { //当搜索框得到焦点时
            setClearIconVisible(getText().length() > 0); //显示清除图标
        } else {
            setClearIconVisible(false); //隐藏清除图标
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) { //响应搜索事件
        // Only the press counts, so one Enter searches once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(getText() + "")) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) this.context).getCurrentFocus()
                                                                     .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showResults(getText() + "");
            } else {
                Toast.makeText(context, "输入内容不能为空。", Toast.LENGTH_SHORT)
                     .show();
            }
        }
        // Returning false lets the key go on to the EditText's normal handling.
        return false;
    }

    @Override
    public void onLastItemVisible() { //加载下一页
        // The flag blocks a second next-page request while one is pending; pageNumber advances
        // before the call, e.g. "1" becomes "2".
        if (!loadingMore) {
            loadingMore = true;
            pageNumber = (Integer.parseInt(pageNumber) + 1) + "";
            search(getText() + "", pageSize, pageNumber, "2");
            Log.w("search", pageNumber + "  page.");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) { //图标右边不为空时
            if (event.getAction() == MotionEvent.ACTION_UP) { //抬起手指时

                // The hit zone is the icon's width just inside the right padding: with width 600,
                // right padding 10 and a 40-pixel icon, any x between 550 and 590 clears the text.
                // The event still goes to super, so normal touch handling continues.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                                    && (event.getX() < (getWidth() - getPaddingRight()));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
