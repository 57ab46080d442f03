/*
 * Shows the live screen as a dialog whose ViewPager has two pages: a blank page 0 and a
 * LayerFragment on page 1, built from the "json" argument. It opens on page 1, so swiping to page
 * 0 reveals a bare screen and hides the keyboard. An error panel offers retry, delegated to a
 * ContralVideoListener supplied by the host, and home, which posts a quit event on RxBus and
 * finishes the activity. Pressing back also finishes the hosting activity. Host calls such as
 * setLastNotificationGoods are forwarded to the layer fragment only after the adapter has created
 * it.
 */
package mall.jzwp.live.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.rxbus2.RxBus;

import mall.jzwp.live.R;
import mall.jzwp.live.widget.MyViewPager;

public class MainDialogFragment extends DialogFragment {

    private ContralVideoListener contralVideoListener;
    private LayerFragment layerFragment;
    private ConstraintLayout layoutStatue;
    private AppCompatTextView retryTv;
    private AppCompatTextView homeTv;
    private MyViewPager viewPager;
    /**
     * Replaced in onCreateView. The fragment must be created with an arguments Bundle, because
     * getArguments() is dereferenced without a check.
     */
    private String jsonStr = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        jsonStr = getArguments().getString("json");
        return inflater.inflate(R.layout.fragment_phone_live_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewpager);
        // Binds the error panel and its click handlers before the pager is populated.
        initContralView(view);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount returns 2, so only positions 0 and 1 are ever requested.
                if (position == 0) {
                    return new EmptyFragment();
                } else if (position == 1) {
                    // layerFragment is set only when the adapter actually asks for page 1; until
                    // then, calls forwarded to it are dropped.
                    layerFragment = LayerFragment.newInstance(jsonStr);
                    return layerFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Starts on the layer page, leaving the blank page reachable by swiping one page left.
        viewPager.setCurrentItem(1);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void initContralView(View view) {
        layoutStatue = view.findViewById(R.id.live_statue_show);
        retryTv = view.findViewById(R.id.live_statue_retry);
        homeTv = view.findViewById(R.id.live_statue_home);
        initEvent();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the MainDialog style. After the normal back handling dismisses the dialog, the
        // whole activity is finished too.
        return new Dialog(getActivity(), R.style.MainDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                getActivity().finish();
            }
        };
    }


    /**
     * Silently does nothing when page 1 has not been created yet.
     */
    public void setLastNotificationGoods(String params) {
        if (layerFragment != null) {
            layerFragment.setLastNotificationGoods(params);
        }
    }

    //===============================================
    // 错误信息处理
    private void initEvent() {
        if (homeTv != null) {
            homeTv.setOnClickListener(view -> {
                // Notifies other subscribers to action_live_msg_quit before the activity is
                // finished.
                RxBus.getDefault().post(new MessageEvent<>("action_live_msg_quit","live_quit"));
                if(getActivity()!=null) {
                    getActivity().finish();
                }
            });
        }
        if (retryTv != null) {
            retryTv.setOnClickListener(view -> {
                if (contralVideoListener != null) {
                    contralVideoListener.retryCVideo();
                }
            });
        }
    }

    public void hideErrorView() {
        // Hides only a panel that is currently visible, and removes it from layout with GONE.
        if (layoutStatue.getVisibility() == View.VISIBLE) {
            layoutStatue.setVisibility(View.GONE);
        }
    }

    public void showErrorView() {
        // Ignored before onViewCreated has bound the panel.
        if (layoutStatue != null) {
            layoutStatue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept until replaced. Retry taps do nothing while no listener is set.
     */
    public void setContralVideoListener(ContralVideoListener listener) {
        this.contralVideoListener = listener;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    public interface ContralVideoListener {
        void retryCVideo();
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Moving to the blank page hides the layer fragment's keyboard; returning to page 1
            // does nothing here.
            if (i == 0 && layerFragment != null) {
                layerFragment.hideKeyboard();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
