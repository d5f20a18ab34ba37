package contract;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The hooks that BaseFragment drives, in this order: createView, initView, initListener, loadData;
 * then onUserVisibleChanged whenever the fragment is shown or hidden.
 */
public interface BaseFragmentContract {

    /**
     * The returned view is the one passed to initView.
     */
    View createView(LayoutInflater inflater, ViewGroup container);

    void initView(View rootView);

    void initListener();

    void loadData();

    void onUserVisibleChanged(boolean isVisible);

    /**
     * In MyCourseFragment, false reloads nothing, and true shows the loading dialog and reloads.
     */
    void refreshData(boolean needRefresh);
}
