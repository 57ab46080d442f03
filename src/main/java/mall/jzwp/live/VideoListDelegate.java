/*
 * Shows a paged grid of live rooms and opens a room on tap. onBindView builds the adapter, asks
 * for the first page and sets up the RecyclerView; pull-to-refresh resets page to 1 and empties
 * the list, while load-more just fetches the current page. getListPlayList posts the page number,
 * turns each room in the response into a MultipleItemEntity with its goods previews, item type and
 * span width, appends it to the adapter, then advances page. The grid has 12 columns: the first
 * room of each response spans all of them and the others take half.
 */
package mall.jzwp.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mall.jzwp.live.adapter.LiveListAdapter;
import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.util.LiveNavagationUtil;

/**
 * Registered under this router path so other screens can open it without a class reference.
 */
@Route(path = "/live/list")
public class VideoListDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
    , BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.tvTitle)
  AppCompatTextView tvTitle;
  @BindView(R.id.iconBack)
  IconTextView iconBack;
  @BindView(R.id.tvRight)
  AppCompatTextView tvRight;
  @BindView(R.id.layoutToolbar)
  RelativeLayout layoutToolbar;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.video_list)
  RecyclerView videoList;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Extra key under which the tapped room's scene_key is passed to /live/play.
   */
  public static final String DEFAULT_KEY_SCENCE = "scene_key";

  /**
   * Column count of the grid; SPAN_SIZE values are measured against it, so 12 is a full row and 6
   * is half.
   */
  private int MAX_GRIDE_VIEW_NUMBER = 12;

  /**
   * Next page to request; starts at 1, is reset by onRefresh and advances after each successful
   * response.
   */
  private int page = 1;

  /**
   * Backing list given to the adapter; onRefresh clears it in place and hands it back with
   * setNewData.
   */
  private List<MultipleItemEntity> itemEntityList = new ArrayList<>();
  private LiveListAdapter mAdapter;

  @Override
  public int setLayout() {
    return R.layout.activity_video_list_layout;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    setStatusBarHeight(layoutToolbar);
    tvTitle.setText("直播");
    mAdapter = new LiveListAdapter(itemEntityList);
    // The tapped entity's ID field holds the room's scene_key, set in getListPlayList.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      String sceneKey = (String) ((MultipleItemEntity) adapter.getData().get(position))
          .getField(CommonOb.CommonFields.ID);
      ARouter.getInstance().build("/live/play")
          .withString(VideoListDelegate.DEFAULT_KEY_SCENCE, sceneKey).navigation();
    });
    // The first page is requested before initRecyclerView; the success callback uses mAdapter,
    // which already exists at this point.
    getListPlayList();
    initRecyclerView();
    // Signed-out users are sent to sign-in, but the list and its first request are still set up.
    if (!AccountManager.isSignIn()) {
      /**
       * 跳转登录直播页面
       */
      LiveNavagationUtil.nagationToSign(null, 0);
    }
  }

  @OnClick(R.id.iconBack)
  public void onViewClicked() {
    finish();
  }

  private void initRecyclerView() {
    swipeRefreshLayout.setOnRefreshListener(this);
    videoList.setAdapter(mAdapter);
    // Catching IndexOutOfBoundsException here turns a layout pass over data that changed
    // underneath it into a logged stack trace instead of a crash.
    final GridLayoutManager manager = new GridLayoutManager(mContext, MAX_GRIDE_VIEW_NUMBER) {
      @Override
      public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
          super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }
      }
    };
    // Each entity's SPAN_SIZE sets its width; positions past the data, such as the load-more
    // footer, take the full row of 12.
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int i) {
        if (i < mAdapter.getData().size()) {
          return (int) mAdapter.getData().get(i).getField(CommonOb.MultipleFields.SPAN_SIZE);
        } else {
          return MAX_GRIDE_VIEW_NUMBER;
        }
      }
    });
    videoList.setLayoutManager(manager);
    videoList.setHasFixedSize(true);
    ((SimpleItemAnimator) videoList.getItemAnimator()).setSupportsChangeAnimations(false);
    // Load-more calls onLoadMoreRequested as the list nears its end.
    mAdapter.setOnLoadMoreListener(this, videoList);
    mAdapter.setEmptyView(R.layout.item_empty_live_layout, videoList);
  }

  /**
   * Resets paging and empties the adapter first, so the next response starts a new list instead of
   * appending to the old one.
   */
  @Override
  public void onRefresh() {
    page = 1;
    if (mAdapter != null) {
      itemEntityList.clear();
      mAdapter.setNewData(itemEntityList);
    }
    getListPlayList();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Uses the page the last successful response left behind, so successive load-mores walk through
   * the pages.
   */
  @Override
  public void onLoadMoreRequested() {
    getListPlayList();
  }

  private void getListPlayList() {
    RestClient.builder().url(LiveMethod.LIVE_LIST_V)
        .params("page", page)
        .raw()
        .success(response -> {
          // The null check covers a response that arrives after the view fields have been cleared.
          if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
              swipeRefreshLayout.setRefreshing(false);
            }
          }
          JSONObject jsonObject = JSON.parseObject(response);
          jsonObject = jsonObject.getJSONObject("data");
          JSONArray jsonArray = jsonObject.getJSONArray("data");
          // A missing inner data array counts as zero rooms.
          int count = jsonArray == null ? 0 : jsonArray.size();
          for (int i = 0; i < count; i++) {
            JSONObject liveObject = jsonArray.getJSONObject(i);
            JSONObject userObject = liveObject.getJSONObject("room_info");
            JSONArray goodsArray = liveObject.getJSONArray("goods_info");
            // total_goods_num is stored on every preview entity of this room.
            int total = liveObject.getIntValue("total_goods_num");
            // size is the number of goods previews: up to 3 for the first room, at most 1 for the
            // others, 0 when goods_info is empty or absent; 5 goods give 3 on room 0 and 1
            // elsewhere, 2 goods give 2 and 1.
            int size = 1;
            if (i == 0) {
              if (EmptyUtils.isNotEmpty(goodsArray)) {
                size = goodsArray.size() >= 3 ? 3 : goodsArray.size();
              } else {
                size = 0;
              }
            } else {
              if (EmptyUtils.isNotEmpty(goodsArray)) {
                if (goodsArray.size() >= 1) {
                  size = 1;
                } else {
                  size = goodsArray.size();
                }
              } else {
                size = 0;
              }
            }
            List<MultipleItemEntity> list = new ArrayList<>();
            for (int j = 0; j < size; j++) {
              JSONObject object = goodsArray.getJSONObject(j);
              MultipleItemEntity goodEntity = MultipleItemEntity.builder()
                  .setField(CommonOb.CommonFields.TITLE, object.getString("title"))
                  .setField(CommonOb.CommonFields.PRICE, object.getString("price"))
                  .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("thumbnail_url"))
                  .setField(CommonOb.MultipleFields.NUMBER, total).build();
              list.add(goodEntity);
            }
            // status picks the item type for every room but the first.
            int status = liveObject.getIntValue("status");
            /**
             * scene_key：点击条目跳转参数
             */
            MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.CommonFields.URL, userObject.getString("head_picture"))
                .setField(CommonOb.MultipleFields.NAME, userObject.getString("title"))
                .setField(CommonOb.CommonFields.ID, liveObject.getString("scene_key"))
                .setField(CommonOb.MultipleFields.IMAGE_URL, liveObject.getString("thumbnail_url"))
                .setField(CommonOb.MultipleFields.STATUS, status)
                .setField(CommonOb.MultipleFields.TEXT, liveObject.getString("show_total_customer_num"))
                .setField(CommonOb.ShopCartItemFields.DESC, liveObject.getString("show_pre_mark_num"))
                .setField(CommonOb.LiveFields.LIVE_ROOM_LIKE, liveObject.getString("show_like_num"))
                .setField(CommonOb.CommonFields.TITLE, liveObject.getString("title"))
                .setField(CommonOb.MultipleFields.TIME, liveObject.getString("show_start_time"))
                .setField(CommonOb.CommonFields.LIST, list).build();
            // First room of the response gets type 6 and the full 12 columns; any other room gets
            // type 7 when status is 0, else 8, at span 6 so two share a row.
            if (i == 0) {
              entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 6);
              entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
            } else {
              if (status == 0) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7);
                entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 6);
              } else {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 8);
                entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 6);
              }
            }
            mAdapter.addData(entity);
          }
          // An empty page tells the adapter there is nothing more to load; otherwise load-more is
          // re-armed for the next page.
          if (count == 0) {
            mAdapter.loadMoreEnd(false);
          } else {
            mAdapter.loadMoreComplete();
          }
          // page advances after every successful response, empty or not.
          page++;
        }).error(new GlobleRecyclerError(mAdapter))
        .build().postRaw();
  }
}
