/*
 * A collapsible card for one investment category. The header shows the category name, percentage
 * and total; below it is a list that animates open and shut. onFinishInflate must run first, since
 * it looks up the child views that bind and the toggles use, and it hides the list. bind sets up
 * the adapter and header text and posts an update task. A header click goes to
 * InvestCellToggleListener. animateExpand writes the open or closed state into both expandState
 * and the chunk's status object, then runs rotate and height animations. setStatus sets the same
 * state at once, without animation, and does not update the chunk. The package-private height and
 * state fields can be reached by the animation, listener and task classes this view passes itself
 * to.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.wealthmanager.adapter.InvestAdapter;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellChunkBean;

public class InvestCellView extends LinearLayout {

    private LinearLayout headerLayout;
    ListView listView;
    ImageView arrowView;

    private TextView titleView;
    TextView percentView;
    TextView assetView;

    private InvestCellChunkBean chunk;
    private InvestAdapter adapter;

    /**
     * 0:展开，1：折叠
     **/
    int expandState = 1;

    /**
     * 内容真实高
     **/
    int lastListHeight = -1;
    /**
     * Package-private working heights for the expand and collapse helpers. In this class, only
     * setStatus reads collapsedHeight, and neither field is written here.
     */
    int pendingHeight = -1;
    int collapsedHeight = -1;

    int hintColor = Color.parseColor("#acacac");
    int titleColor = Color.parseColor("#262626");
    int accentColor = Color.parseColor("#f85800");


    public InvestCellView(Context context) {
        super(context);
    }

    public InvestCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is built on the first bind only, from that chunk's list. Later binds reuse it
     * and notify it only when refresh is true.
     */
    public void bind(boolean refresh, InvestCellChunkBean chunk) {
        this.chunk = chunk;
        if (adapter == null) {
            adapter = new InvestAdapter(getContext(), this.chunk.getList());
            listView.setAdapter(adapter);
        }
        if (refresh) {
            adapter.notifyDataSetChanged();
            titleView.setText(chunk.getClassify_name());
            // bind formats the percentage with two decimals, while onFinishInflate uses
            // appendPercentSign. Which text shows depends on which ran last.
            percentView.setText(FundUtils.formatPercentString(chunk.getPercent(), 2));
            assetView.setText(FundUtils.formatFixedString(2, chunk.getZcze(), true));
        }
        // The task runs later on the UI thread, after this call has returned.
        listView.post(new InvestCellUpdateTask(InvestCellView.this));
    }


    /**
     * @param show true为显示，反之隐藏
     */
    void animateExpand(boolean show) {
        Animation animation;
        if (show) {
            // Expanding writes 0 to both expandState and the chunk status and resets
            // lastListHeight to 0. The arrow turns 0→90° over 200ms and keeps its end angle
            // because of setFillAfter.
            expandState = 0;
            chunk.getStatus().setStatus(0);
            lastListHeight = 0;
            RotateAnimation arrowAnim = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnim.setDuration(200);
            arrowAnim.setFillAfter(true);
            arrowView.startAnimation(arrowAnim);

            // The cast holds only while listView is a direct child of a LinearLayout.
            LinearLayout.LayoutParams originLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
            animation = new InvestCellExpandAnimation(InvestCellView.this, originLayoutParams);
            animation.setDuration(300);
            listView.startAnimation(animation);
            animation.setAnimationListener(new InvestCellExpandListener(InvestCellView.this));

        } else {
            // Collapsing writes 1 to both states and turns the arrow back 90→0°. The list height
            // animation runs for 300ms.
            expandState = 1;
            chunk.getStatus().setStatus(1);
            RotateAnimation arrowAnim = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnim.setDuration(200);
            arrowAnim.setFillAfter(true);
            arrowView.startAnimation(arrowAnim);

            LinearLayout.LayoutParams originLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
            animation = new InvestCellCollapseAnimation(InvestCellView.this, originLayoutParams);
            animation.setDuration(300);
            listView.startAnimation(animation);
            animation.setAnimationListener(new InvestCellCollapseListener(InvestCellView.this));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setBackgroundColor(Color.parseColor("#dddddd"));
        this.setOrientation(LinearLayout.VERTICAL);
        headerLayout = (LinearLayout) this.findViewById(R.id.header_layout);
        listView = (ListView) this.findViewById(R.id.list_view);
        arrowView = (ImageView) this.findViewById(R.id.arrow_view);
        titleView = (TextView) this.findViewById(R.id.title_view);
        percentView = (TextView) this.findViewById(R.id.percent_view);
        assetView = (TextView) this.findViewById(R.id.asset_view);

        // Every inflated cell starts collapsed with the list GONE. The header text is filled here
        // only if a chunk was already bound.
        expandState = 1;
        lastListHeight = 0;
        if (chunk != null) {
            titleView.setText(chunk.getClassify_name());
            percentView.setText(FundUtils.appendPercentSign(chunk.getPercent()));
            assetView.setText(FundUtils.formatFixedString(2, chunk.getZcze(), true));
        }
        listView.setVisibility(View.GONE);
        headerLayout.setOnClickListener(new InvestCellToggleListener(InvestCellView.this));
    }

    /**
     * Only the first row is measured, with unbounded specs, and its height is multiplied by the
     * count, so rows of other heights are not accounted for. Example: 4 rows of 60px with a 1px
     * divider give 240 + 3 = 243. The result is also written into the list's current LayoutParams
     * object, without a setLayoutParams call. A null adapter returns 0 and leaves the params
     * alone. An empty adapter gives 0.
     */
    public static int computeListHeight(ListView listView) {
        int resultHeight = 0;
        // The cast requires the list's adapter to be an InvestAdapter.
        InvestAdapter adapter = (InvestAdapter) listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            View listItem = null;
            View listViewCellView = null;
            int size = adapter.getCount() == 0 ? 0 : 1; //为了提高效率，这里只测量了一项

            for (int i = 0; i < size; i++) {
                listItem = adapter.getView(i, listViewCellView, listView);
                listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec
                                .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                totalHeight = listItem.getMeasuredHeight();

            }

            totalHeight = totalHeight * adapter.getCount();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int dividerHeight = listView.getDividerHeight();
            params.height = totalHeight + Math.max(0, adapter.getCount() - 1) * dividerHeight;

            resultHeight = params.height;
        }
        return resultHeight;
    }

    public int getStatus() {
        return chunk.getStatus().getStatus();
    }

    /**
     * Sets the state at once: a zero-length rotation with fillAfter snaps the arrow to 90° or 0°.
     * Only 0 and 1 are handled; any other value does nothing. The chunk status is left unchanged
     * here.
     */
    public void setStatus(int _status) {
        if (_status == 0) {
            expandState = 0;
            listView.setVisibility(View.VISIBLE);

            RotateAnimation arrowAnim = new RotateAnimation(90, 90, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnim.setDuration(0);
            arrowAnim.setFillAfter(true);
            arrowView.startAnimation(arrowAnim);

            // The init task is posted so it runs after the list has been made visible.
            listView.post(new InvestCellInitTask(InvestCellView.this));

        } else if (_status == 1) {
            expandState = 1;
            listView.setVisibility(View.GONE);

            RotateAnimation arrowAnim = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnim.setDuration(0);
            arrowAnim.setFillAfter(true);
            arrowView.startAnimation(arrowAnim);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // A collapsed list gets height 0, and lastListHeight is set to collapsedHeight.
            layoutParams.height = 0;
            lastListHeight = collapsedHeight;
            listView.setLayoutParams(layoutParams);
        }
    }

}
