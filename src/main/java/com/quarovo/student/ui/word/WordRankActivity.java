/*
 * Shows writing-sample rankings for six font categories, with a carousel of category labels above
 * one ranked list. The labels come from a string array, and page index 0 to 5 maps to the all,
 * zhuan, li, kai, xing and cao data in that order, in both onPageSelected and updateMyRank.
 * loadRankData fetches every category at once, storing six lists plus the user's rank and count
 * per category. Switching pages only swaps the adapter's list and rebinds the user's own row. That
 * row exists only when the user is logged in with a positive overall rank.
 */
package com.quarovo.student.ui.word;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.temp.WordRankUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WordRankParams;
import com.quarovo.student.network.gsonbean.result.WordRankResult;
import com.quarovo.student.ui.word.adapter.WordRankAdapter;
import com.quarovo.student.ui.word.adapter.WordRankItemHelper;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

public class WordRankActivity extends BaseActivity {

  @BindView(R.id.tool_bar_title)
  TextView mToolbarTitle;
  @BindView(R.id.word_rank_rv)
  RecyclerView mRecyclerView;
  @BindView(R.id.word_rank_vp)
  ViewPager mViewPager;
  @BindView(R.id.word_rank_top_container)
  LinearLayout mTopContainer;
  @BindView(R.id.word_rank_red_container)
  View mRedContainer;

  /**
   * One list per font category, filled once by loadRankData. allList is also the adapter's
   * starting list.
   */
  private ArrayList<WordRankUserInfo> allList = new ArrayList<>();
  private ArrayList<WordRankUserInfo> zhuanList = new ArrayList<>();
  private ArrayList<WordRankUserInfo> liList = new ArrayList<>();
  private ArrayList<WordRankUserInfo> kaiList = new ArrayList<>();
  private ArrayList<WordRankUserInfo> xingList = new ArrayList<>();
  private ArrayList<WordRankUserInfo> caoList = new ArrayList<>();

  private WordRankAdapter rankAdapter;

  /**
   * The user's rank and sample count in each category, which updateMyRank picks by page index.
   */
  private int allRank, zhuanRank, liRank, kaiRank, xingRank, caoRank;
  private int allNum, zhuanNum, liNum, kaiNum, xingNum, caoNum;

  private ArrayList<View> pageViews = new ArrayList<>();
  private String myWordName;
  private WordRankUserInfo myRankInfo;
  /**
   * Holds the views of the user's own row; it stays null unless showMyRank added the row.
   */
  private WordRankItemHelper myRankHeader;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createContentView(R.layout.activity_word_rank);
    ButterKnife.bind(this);

    initViews();
  }

  private void initViews() {
    initToolbar(R.id.toolbar);
    mToolbarTitle.setText(getString(R.string.word_rank_title));

    String[] listName = getResources().getStringArray(R.array.word_rank_list);
    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
    // One page per label, all built up front and reused by pagerAdapter.
    for (int i = 0; i < listName.length; i++) {
      TextView textView = (TextView) layoutInflater.inflate(R.layout.item_word_rank_top, mViewPager, false);
      textView.setText(listName[i]);
      pageViews.add(textView);
    }

    mViewPager.setPageTransformer(false, pageTransformer);
    // Keeps up to three pages on each side of the current one attached.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(pageChangeListener);
    mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Runs once after the first layout pass, then unregisters itself.
    mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Page width is a third of the screen plus 10 dp. On a 1080 px screen at density 3 that is
        // 360 + 30 = 390 px; the division by 3 is integer division.
        lp.width = (int) (dm.widthPixels / 3 + 10 * dm.density);
        mViewPager.setLayoutParams(lp);
      }
    });
    // Touches that land on this container are forwarded to the pager, so swipes there also turn
    // pages.
    mRedContainer.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return mViewPager.dispatchTouchEvent(event);
      }
    });

    // Starts with allList, which loadRankData fills in place. The first page's data therefore
    // shows after notifyDataSetChanged without any setRankList call.
    rankAdapter = new WordRankAdapter(mContext, allList);
    rankAdapter.setOnItemClickListener((position, itemObject) -> WordRankActivity.this.onUserClick(position, (WordRankUserInfo) itemObject));
    mRecyclerView.addItemDecoration(DividerFactory.createLineDivider(mContext, false, true));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(rankAdapter);

    loadRankData();
  }

  private void onUserClick(int position, WordRankUserInfo userInfo) {
    PageNavigator.getInstance().openHomePageByUserId(mContext, userInfo.userId);
  }

  private void loadRankData() {
    showLoadingView();

    // The request carries only the request tag; one response covers every category.
    WordRankParams params = new WordRankParams(getRequestTag());
    new CommonRequest<WordRankResult>(mContext).requestGetWithCallback(params, WordRankResult.class, new ResponseListener<WordRankResult>() {
      @Override public void onSuccess(WordRankResult wordRankResult) {
        if (wordRankResult.status == 1) {
          WordRankActivity.this.allRank = wordRankResult.allRank;
          WordRankActivity.this.zhuanRank = wordRankResult.zhuanRank;
          WordRankActivity.this.liRank = wordRankResult.liRank;
          WordRankActivity.this.kaiRank = wordRankResult.kaiRank;
          WordRankActivity.this.xingRank = wordRankResult.xingRank;
          WordRankActivity.this.caoRank = wordRankResult.caoRank;
          WordRankActivity.this.allNum = wordRankResult.allNum;
          WordRankActivity.this.zhuanNum = wordRankResult.zhuanNum;
          WordRankActivity.this.liNum = wordRankResult.liNum;
          WordRankActivity.this.kaiNum = wordRankResult.kaiNum;
          WordRankActivity.this.xingNum = wordRankResult.xingNum;
          WordRankActivity.this.caoNum = wordRankResult.caoNum;
          // Results are appended, not replaced, which relies on the single call from initViews
          // starting with empty lists.
          WordRankActivity.this.allList.addAll(wordRankResult.allList);
          WordRankActivity.this.zhuanList.addAll(wordRankResult.zhuanList);
          WordRankActivity.this.liList.addAll(wordRankResult.liList);
          WordRankActivity.this.kaiList.addAll(wordRankResult.kaiList);
          WordRankActivity.this.xingList.addAll(wordRankResult.xingList);
          WordRankActivity.this.caoList.addAll(wordRankResult.caoList);
          WordRankActivity.this.myWordName = wordRankResult.myWordName;
          // Adds the user's row before the list is redrawn.
          showMyRank();
          rankAdapter.notifyDataSetChanged();
        } else {
          ErrorMessages.showError(mContext, wordRankResult.errorCode);
        }
        // Reached on both branches. A non-success status shows only the message, not the error
        // view.
        hideLoadingPager();
      }

      @Override public void onError(int errorCode) {
        hideLoadingPager();
        showErrorView();
        ErrorMessages.showError(mContext, errorCode);
      }
    });
  }

  private void showMyRank() {
    // The row is skipped when the user is not logged in or when allRank is 0 or below.
    if (App.getInstance().getServiceManager().isLogin() && allRank > 0) {
      myRankInfo = new WordRankUserInfo();
      myRankInfo.authorName = myWordName;
      myRankInfo.portrait = App.getInstance().getServiceManager().getPortrait();
      myRankHeader = new WordRankItemHelper();
      View item = LayoutInflater.from(mContext).inflate(R.layout.item_word_rank, mTopContainer, false);
      item.setBackgroundColor(getResources().getColor(R.color.base_white_bg_color));
      // Inflating against mTopContainer gives LinearLayout params here. The bottom margin
      // separates the row from the list.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
      lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.common_item_divider_height);
      item.setLayoutParams(lp);
      // Index 1 puts the row after the container's first child, so the container must already hold
      // one child or addView throws.
      mTopContainer.addView(item, 1);
      myRankHeader.initViews(item);
      // The row starts with the overall figures, matching page 0.
      updateMyRank(0);
    }
  }

  private void updateMyRank(int type) {
    // Does nothing when the user's row was never added.
    if (myRankInfo != null) {
      if (type == 0) {
        myRankInfo.rank = allRank;
        myRankInfo.wordCount = allNum;
      } else if (type == 1) {
        myRankInfo.rank = zhuanRank;
        myRankInfo.wordCount = zhuanNum;
      } else if (type == 2) {
        myRankInfo.rank = liRank;
        myRankInfo.wordCount = liNum;
      } else if (type == 3) {
        myRankInfo.rank = kaiRank;
        myRankInfo.wordCount = kaiNum;
      } else if (type == 4) {
        myRankInfo.rank = xingRank;
        myRankInfo.wordCount = xingNum;
      } else if (type == 5) {
        myRankInfo.rank = caoRank;
        myRankInfo.wordCount = caoNum;
      }
      // Rebinds even for a type outside 0 to 5, which keeps the previous rank and count.
      myRankHeader.bindRankItem(mContext, myRankInfo);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private PagerAdapter pagerAdapter = new PagerAdapter() {
    @Override public int getCount() {
      // The page count follows the label array, not the six lists.
      return pageViews.size();
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View view = pageViews.get(position);
      // The prebuilt view itself is the page key, which isViewFromObject compares by identity.
      container.addView(view);
      return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager rebuild every page whenever the adapter reports a change.
      return PagerAdapter.POSITION_NONE;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  };

  private float scaleMin = 0.6f;
  private float alphaMin = 0.4f;
  private ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {
    @Override public void transformPage(View pageView, float position) {
      // Pages more than one width from the centre get the minimum alpha and scale.
      if (position < -1.0F || position > 1.0F) {
        pageView.setAlpha(alphaMin);
        pageView.setScaleX(scaleMin);
        pageView.setScaleY(scaleMin);
      } else {
        // Size shrinks as 1 − 0.4·|position|, from 1 at the centre to 0.6 one page away. Alpha
        // instead uses 1 − |position| clamped at 0.6, so it reaches its 0.4 floor at 0.4 pages off
        // centre. At position 0.25, size is 0.9, scale is 0.75 and alpha is 0.4 + (0.15 / 0.4) ×
        // 0.6 = 0.625.
        float scale = Math.max(scaleMin, 1 - Math.abs(position));
        if (position < 0) { // 左页
          float scaleF = (float) (position * (1 - scaleMin) + 1);
          pageView.setScaleX(scaleF);
          pageView.setScaleY(scaleF);
        } else { // 右页
          float scaleF = (float) (-(position) * (1 - scaleMin) + 1);
          pageView.setScaleX(scaleF);
          pageView.setScaleY(scaleF);
        }
        float alpha = alphaMin + ((scale - scaleMin) / (1 - scaleMin)) * (1 - alphaMin);
        pageView.setAlpha(alpha);
      }
    }
  };

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
      // Rebinds the user's row first, then swaps the list. A position above 5 leaves the current
      // list in place.
      updateMyRank(position);
      if (position == 0) {
        rankAdapter.setRankList(allList);
      } else if (position == 1) {
        rankAdapter.setRankList(zhuanList);
      } else if (position == 2) {
        rankAdapter.setRankList(liList);
      } else if (position == 3) {
        rankAdapter.setRankList(kaiList);
      } else if (position == 4) {
        rankAdapter.setRankList(xingList);
      } else if (position == 5) {
        rankAdapter.setRankList(caoList);
      }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
  };

  @Override protected void onDestroy() {
    if (mViewPager != null) {
      // Detaches the page listener before the activity is torn down.
      mViewPager.removeOnPageChangeListener(pageChangeListener);
    }
    super.onDestroy();
  }
}
