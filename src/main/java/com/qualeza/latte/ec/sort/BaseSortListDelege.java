/*
 * Shows one first-level category's goods as a pull-to-refresh, endlessly loading grid, and turns
 * taps into navigation, cart additions or a share route. onBindView reads the category id, sets up
 * the refresh layout and recycler, and requests page 1. Each page request goes through
 * getCategory, whose callback either replaces the list (page 1) or appends to it. onRefresh,
 * onLoadMoreRequested and a login-state event followed by onResume all re-enter getCategory,
 * sharing the page and mSort fields. Cart additions go from checkSku to addCard, which posts to
 * the cart endpoint and broadcasts a "cart_num" event.
 */
package com.qualeza.latte.ec.sort;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.main.delegate.SearchResultDelegate;
import com.qualeza.latte.ec.sort.adapter.SortRecyclerAdapter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleEntityBuilder;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as its own refresh listener and as the adapter's load-more listener, so both gestures end
 * up in getCategory with a chosen page and sort.
 */
public class BaseSortListDelege extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerviewe;

    /**
     * First-level category id taken from the arguments; it is sent as first_cat_id on every list
     * request and stored in itemEntity for click statistics.
     */
    private int id_2=0;
    /**
     * Entity carrying only the category id, built in initRefreshLayout and serialized for the
     * statistic logged on each onResume.
     */
    private MultipleItemEntity itemEntity;
    private String sortData;
    private SortRecyclerAdapter mAdapter=null;
    /**
     * Page of the latest request, starting at 1; the success callback compares against it to drop
     * stale responses.
     */
    private int page=1;
    /**
     * Sort value sent with list requests; refresh always resets it to 5, while load-more reuses
     * whatever the last request used.
     */
    private int mSort=5;
    /**
     * Set after the first successful response so the load-more listener is attached to the adapter
     * just once.
     */
    private boolean isSetting;
    /**
     * Entries placed ahead of the goods whenever page 1 is loaded; it also serves as the adapter's
     * initial data.
     */
    private List<MultipleItemEntity> mTopItems=new ArrayList<>();
    /**
     * Set by a sign-in or logout event and consumed by the next onResume, which reloads the list
     * for the new user.
     */
    private boolean isRefresh;


    /**
     * Packs the category id under "id" and a JSON string under "sort" into the fragment's
     * arguments.
     */
    public static BaseSortListDelege newInstance(int id, String jsonData) {
        BaseSortListDelege delege=new BaseSortListDelege();
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        bundle.putString("sort",jsonData);

        delege.setArguments(bundle);
        return delege;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a category click statistic on every resume, with the current time and the user id
        // from the global configuration.
        addCollection("category_list_category", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(itemEntity), TimeUtils.getNowMills(),(Integer) Latte.getConfiguration(ConfigKeys.USERID));

        if(isRefresh){
            isRefresh=false;
            // The level of the first stored user profile decides which price level the adapter
            // shows; with no stored profile it falls back to level 1.
            List<UserProfile> list=DatabaseManager.getInstance().getDao().loadAll();
            if(list!=null&&list.size()>0){
                int levelStatus=list.get(0).getLevel();
                if(mAdapter!=null)
                    mAdapter.setmLevelType(levelStatus);
            }else {
                if(mAdapter!=null)
                    mAdapter.setmLevelType(1);
            }

            // Reloads page 1 so prices and items match the user who just signed in or out.
            onRefresh();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        // Only these three actions mark the list as stale; the reload is deferred to onResume
        // instead of running while the fragment may be hidden.
        if(event.getAction().equals("sign_in")||event.getAction().equals("logout")||event.getAction().equals("logout_token")){

            isRefresh=true;

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_base_sort;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        // Must run before initRefreshLayout, which copies id_2 into itemEntity.
        id_2=getArguments().getInt("id");
        initRefreshLayout();
        initRecyclerView();

        // First load asks for page 1 with sort 5, the same request a pull-to-refresh makes.
        getCategory(page, 5,null);

    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Only the ID field is set here; this is the entity DataConverter turns into JSON in
        // onResume.
        itemEntity= MultipleItemEntity.builder().build();
        itemEntity.setField(CommonOb.CommonFields.ID,id_2);

    }

    private void initRecyclerView() {
        // The adapter starts out holding mTopItems and gets this fragment as its delegate.
        mAdapter=SortRecyclerAdapter.create(mTopItems);
        mAdapter.setDelegate(this);
        mRecyclerviewe.setAdapter(mAdapter);
        // Four-column grid: goods cards use span 2 so two fit per row, while the empty-state entry
        // uses span 4 to fill a row.
        GridLayoutManager manager=new GridLayoutManager(getContext(),4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                List<MultipleItemEntity> datas = mAdapter.getData();

                if (position < datas.size()) {
                    MultipleItemEntity item = datas.get(position);
                    return (Integer) item.getField(CommonOb.MultipleFields.SPAN_SIZE);
                } else {
                    // Positions past the data, such as the load-more footer, take the full row of
                    // 4 columns.
                    return 4;
                }
            }
        });
        // Item decoration built with the value 33, the same number as the goods card item type.
        mRecyclerviewe.addItemDecoration(new SortGridDecoration(mContext, 33));
        mRecyclerviewe.setLayoutManager(manager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final int itemType = adapter.getItemViewType(position);

                MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);

                // Type 32 entries open search results for their category; type 33 entries are
                // goods cards.
                if (itemType == 32) {
                    final int cate_id = (int) item.getField(CommonOb.MultipleFields.ID);
                    final String cate_name = (String) item.getField(CommonOb.MultipleFields.NAME);
                    startActivity(SearchResultDelegate.newInstance(mContext,cate_id,cate_name));
                } else if (itemType == 33) {
                    final int goodId = (int) item.getField(CommonOb.MultipleFields.ID);

                    // The goods click is logged before the detail screen is opened.
                    addCollection("category_list_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byCategoryId(item), TimeUtils.getNowMills(),(Integer) Latte.getConfiguration(ConfigKeys.USERID));

                    startActivity(GoodDetailDelegate.newInstance(mContext, goodId));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.iconAddCart) {

                    // A non-empty tag on the cart icon switches the button to sharing: the goods
                    // id is routed to "/share/platform" instead of being added to the cart.
                    if(EmptyUtils.isNotEmpty(((AppCompatImageView)view).getTag())){
                        int id= (int) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.ID);
                        ARouter.getInstance().build("/share/platform").withInt("id",id).navigation();
                    }else {
                        MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                        final int goodId = (int) entity.getField(CommonOb.MultipleFields.ID);
                        // ORDER_ID holds the first of the item's sku_ids. It is only set when
                        // sku_ids is non-empty; otherwise 0 is sent, as SearchResultDelegate does.
                        final Object skuField = entity.getField(CommonOb.MultipleFields.ORDER_ID);
                        final int skuId = skuField == null ? 0 : (Integer) skuField;

                        // The cart button always adds a quantity of 1.
                        checkSku(goodId, skuId, 1);
                    }
                }
            }
        });
    }


    /**
     * Fetches one page of goods for this category and merges it into the adapter. Page 1 replaces
     * the data and keeps mTopItems at the head; later pages append or end load-more. The item
     * argument is not read here.
     */
    public void getCategory(int page, final int mSort,MultipleItemEntity item) {
        this.page=page;
        this.mSort=mSort;
        // Example: page 3 is loading when the user pulls to refresh, so page becomes 1; when the
        // page 3 response arrives, requestPage 3 differs from 1 and it is ignored.
        final int requestPage=page;

        // Only a first-page load shows the spinner; load-more relies on the adapter's footer.
        if(this.page==1&&mSwipeRefreshLayout!=null)
            mSwipeRefreshLayout.setRefreshing(true);
        final Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("first_cat_id",id_2)
                .params("sort",mSort)
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // A response for a page other than the current one is outdated.
                        if(requestPage!=BaseSortListDelege.this.page)
                            return;

                        // Stops the spinner before parsing, so a parse failure below does not
                        // leave it spinning.
                        if(mSwipeRefreshLayout!=null&&mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);

                        if(mAdapter==null)
                            return;

                        // Load-more is attached only after the first page is in place; preload 4
                        // starts the next request when four items remain below the visible area.
                        if(!isSetting){
                            isSetting=true;
                            mAdapter.setOnLoadMoreListener(BaseSortListDelege.this,mRecyclerviewe);
                            mAdapter.setPreLoadNumber(4);
                        }

                        // The goods sit in data.goodsList; a missing array counts as zero goods.
                        JSONArray goodList=JSON.parseObject(response).getJSONObject("data").getJSONArray("goodsList");

                        final List<MultipleItemEntity> datas=new ArrayList<>();
                        int size=goodList==null?0:goodList.size();
                        for (int i=0;i<size;i++){

                            JSONObject obj=goodList.getJSONObject(i);

                            // Each goods entry's labels become small entities holding the text
                            // plus background and font colors.
                            JSONArray array = obj.getJSONArray("list_label");
                            //放到集合中
                            List<MultipleItemEntity> list = new ArrayList<>();
                            for (int j = 0; j < array.size(); j++) {
                                JSONObject obj2 = array.getJSONObject(j);
                                String label = obj2.getString("label");
                                list.add(MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.NAME, label)
                                        .setField(ColorFields.TITLE, obj2.getString("back_color"))
                                        .setField(ColorFields.VALUE, obj2.getString("font_color"))
                                        .build());
                            }

                            int is_new=obj.getIntValue("is_new");
                            int is_boom=obj.getIntValue("is_boom");

                            // "New" takes priority over "hot": a goods entry with both flags set
                            // shows only the first tag.
                            String new_boom ="";
                            if(is_new==1){
                                new_boom="新";
                            }else if(is_boom==1){
                                new_boom="爆";
                            }
                            int show_sale=obj.getIntValue("show_sale_num");
                            int is_convert=obj.getIntValue("is_coupon_convert");

                            double market_price=obj.getDoubleValue("market_price");

                            double diffFee=obj.getDoubleValue("diffFee");

                            // Builds a span-2 goods card. Insets alternate by index in this page:
                            // index 0 gets left 12 and right 6, index 1 gets left 6 and right 12,
                            // so the wider margins fall on the grid's outer edges.
                            MultipleEntityBuilder multipleEntityBuilder= MultipleItemEntity.builder()
                                    .setItemType(33)
                                    .setField(CommonOb.MultipleFields.TITLE, obj.getString("title"))
                                    .setField(CommonOb.MultipleFields.TEXT, diffFee)
                                    .setField(CommonOb.MultipleFields.SUBTITLE, obj.getString("subtitle"))
                                    .setField(CommonOb.MultipleFields.TAG, new_boom)
                                    .setField(CommonOb.GoodFields.SHOP_PRICE, obj.getDoubleValue("shop_price"))
                                    .setField(CommonOb.GoodFields.MEMBER_PRICE, obj.getDoubleValue("member_price"))
                                    .setField(CommonOb.GoodFields.STORE_PRICE, obj.getDoubleValue("store_price"))
                                    .setField(CommonOb.GoodFields.PARTNER_PRICE, obj.getDoubleValue("partner_price"))
                                    .setField(CommonOb.GoodFields.TEAM_PRICE, obj.getDoubleValue("team_price"))
                                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, obj.getDoubleValue("market_price"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, obj.getString("thumb"))
                                    .setField(CommonOb.MultipleFields.ID, obj.getIntValue("id"))
                                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 2)
                                    .setField(CommonOb.MultipleFields.LEFT,i%2==0?12:6)
                                    .setField(CommonOb.MultipleFields.RIGHT,i%2==0?6:12)
                                    .setField(CommonOb.IndexFields.SUBPRICE, market_price)
                                    .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale)
                                    .setField(CommonOb.GoodFields.LIST_LABLE, list)
                                    .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, is_convert)
                                    .setField(CommonOb.MultipleFields.USED_TAG, obj.getString("show_stock_num"));

                            MultipleItemEntity itemEntity = multipleEntityBuilder.build();
                            // ORDER_ID is set only when sku_ids has entries, which is why the cart
                            // click checks it for null.
                            JSONArray skuiArray = obj.getJSONArray("sku_ids");
                            if(skuiArray!=null&&skuiArray.size()>0) {
                                int skuId = skuiArray.getIntValue(0);
                                itemEntity.setField(CommonOb.MultipleFields.ORDER_ID,skuId);
                            }

                            datas.add(itemEntity);
                        }

                        // Page 1 replaces everything, with mTopItems first;
                        // disableLoadMoreIfNotFullPage turns load-more off when the first page
                        // does not fill the screen.
                        if(BaseSortListDelege.this.page==1){
                            datas.addAll(0,mTopItems);

                            if(mAdapter!=null){
                                mAdapter.setNewData(datas);
                                mAdapter. disableLoadMoreIfNotFullPage(mRecyclerviewe);
                            }
                        }
                        else
                        if(datas.size()==0){
                            // An empty later page tells the adapter there is nothing more to load.
                            mAdapter.loadMoreEnd();
                        }else {
                            // The footer is reset before the new items are appended.
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(datas);
                        }

                        // An empty first page shows a full-width type 90 entry.
                        if(size==0&&BaseSortListDelege.this.page==1){
                            MultipleItemEntity existItem = MultipleItemEntity.builder()
                                    .setItemType(90)
                                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                                    .build();
                            mAdapter.addData(existItem);
                        }else {
                            // On any other result, the index of the last type 90 entry is found
                            // and that entry removed, so the empty state goes away once goods
                            // arrive.
                            List<MultipleItemEntity> list=mAdapter.getData();
                            int index=-1;
                            for (int i=0,len=list.size();i<len;i++){
                                MultipleItemEntity data1=list.get(i);
                                if(90==data1.getItemType()){
                                    index=i;
                                }
                            }

                            if(index!=-1){
                                mAdapter.remove(index);
                            }
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build()
                .get();
        // Registered in the inherited call list alongside every other request this fragment makes.
        mCalls.add(call);
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at page 1 with sort 5.
        page=1;
        getCategory(page, 5,null);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting it, so getCategory and its stale-response check see
        // the new number.
        page=page+1;
        getCategory(page, mSort,null);
    }


    /**
     * Forwards to addCard with the given quantity and sku id.
     */
    public void checkSku(int goodId,int skuId,int num) {
        int item_num=num;
        addCard(goodId, item_num, skuId);
    }

    /**
     * Posts goods_id, num and sku_id as a raw body to the cart endpoint, showing the loader while
     * the request runs.
     */
    private void addCard(int goodId,int item_num,int prop_id){
        final Call call= RestClient.builder()
                .url("v1/cart/join")
                .loader(_mActivity)
                .loader(getContext())
                .params("goods_id",goodId)
                .params("num",item_num)
                .params("sku_id",prop_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        showMessage("加入购物车成功");
                        // The "cart_num" event lets other subscribers refresh the cart count after
                        // a successful addition.
                        EventBus.getDefault().post(new MessageEvent<>("cart_num", "加入购物车成功"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


}
