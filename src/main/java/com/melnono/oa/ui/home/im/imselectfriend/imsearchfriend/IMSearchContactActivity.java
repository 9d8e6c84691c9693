/*
 * Lets the user search a contact list passed in through the intent and act on the contact they
 * tap. Text typed into the search field becomes a stream of keywords. Once typing pauses, each
 * keyword is matched against the list with OACNPinyinIndexFactory.indexList on an IO thread, and
 * the matches are shown through IMSearchContactAdapter on the main thread. The adapter decides
 * what a tap does from the destination extra. In the default mode it calls back result(), which
 * posts the chosen contact on the EventBus and closes the screen.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.pinyin.OACNPinyin;
import com.melnono.oa.common.pinyin.OACNPinyinIndex;
import com.melnono.oa.common.pinyin.OACNPinyinIndexFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imselectfriend.IMFromSelectToSearchEntity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IMSearchContactActivity extends BaseActivity<IMSearchContactContract.View, IMSearchContactPresenter> implements IMSearchContactContract.View, IMSearchContactListener {
    private IMSearchContactViewholder imSearchContactViewholder;
    private IMSearchContactPresenter imSearchContactPresenter;
    private IMSearchContactAdapter imSearchContactAdapter;
    /**
     * Contacts that every search runs against; getIntentData swaps in the intent's list only when
     * that list is non-empty, so otherwise searches run over an empty list.
     */
    public List<OACNPinyin<IMSearchContactActivityEntity>> imSearchContactActivityEntity = new ArrayList<>();
    private List<IMSearchContactActivityEntity> imSearchContactActivityEntityListResult = new ArrayList<>();
    private Subscription subscription;
    private IMFromSelectToSearchEntity imFromSelectToSearchEntity;

    /**
     * 0 选中后返回结果，1 跳转至联系人详情，2 直接跳转至聊天界面
     */
    private int mDestination = 0;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate so mTitle, mDestination and the contact
        // list are already set while the base class runs its setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences imSearchContactViewholder, which is
        // only assigned in the initViewBean hook.
        initControl();
    }

    private void initControl() {
        // The destination read from the intent is passed on here; the adapter, not this activity,
        // decides what a tap does.
        imSearchContactAdapter = new IMSearchContactAdapter(this, this, mDestination);
        imSearchContactViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(IMSearchContactActivity.this));
        imSearchContactViewholder.recyclerView.setAdapter(imSearchContactAdapter);
        TextViewChangedOnSubscribe textViewChangedOnSubscribe = new TextViewChangedOnSubscribe();
        textViewChangedOnSubscribe.addTextViewWatcher(imSearchContactViewholder.searchEt);
        // debounce waits until no new text has arrived for 300 ms, so typing "abc" quickly
        // triggers one search for "abc" rather than three. switchMap unsubscribes from the
        // previous keyword's search whenever a new keyword arrives, so a late result for an old
        // keyword is never shown.
        subscription = Observable.create(textViewChangedOnSubscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>>>>() {
                    @Override
                    public Observable<ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>>> call(final String keywork) {
                        // Matching runs on an IO thread and is delivered back on the main thread,
                        // because the adapter update in onNext touches views.
                        return createObservable(keywork).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new Subscriber<ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>> cnPinyinIndices) {
                        // The whole list is replaced on each result; a null list is turned into an
                        // empty one by setNewDatas.
                        imSearchContactAdapter.setNewDatas(cnPinyinIndices);
                    }
                });
    }

    @Override
    protected IMSearchContactPresenter initPresenter() {
        imSearchContactPresenter = new IMSearchContactPresenter(this);
        return imSearchContactPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        imSearchContactViewholder = new IMSearchContactViewholder(rootView);
        return imSearchContactViewholder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imsearchcontact;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headbuilder) {
        // A null or empty title extra leaves the middle header text blank instead of unset.
        if (!TextUtils.isEmpty(mTitle)) {
            headbuilder.setMidtText(mTitle);
        } else {
            headbuilder.setMidtText("");
        }
        headbuilder.setLeftText("取消");
        headbuilder.getBackImageView().setVisibility(View.GONE);
        headbuilder.getLeftTextView().setTextColor(getResources().getColor(R.color.apply_tab_text_color));
    }

    public void getIntentData() {
        imFromSelectToSearchEntity = (IMFromSelectToSearchEntity) getIntent().getSerializableExtra("value");
        mDestination = getIntent().getIntExtra("destination", 0);
        mTitle = getIntent().getStringExtra("title");
        // Both the wrapper and its list must be present and non-empty, or the field keeps its
        // initial empty list.
        if (imFromSelectToSearchEntity != null && imFromSelectToSearchEntity.imSearchContactActivityEntity != null && imFromSelectToSearchEntity.imSearchContactActivityEntity.size() > 0) {
            imSearchContactActivityEntity = imFromSelectToSearchEntity.imSearchContactActivityEntity;
        }
    }

    /**
     * Emits one indexed list for the keyword and never calls onCompleted; the stream ends only
     * when switchMap unsubscribes it for the next keyword.
     */
    private Observable<ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>>> createObservable(final String keywork) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>>> subscriber) {
                // Skips the indexing work when the subscriber is already gone, for example because
                // a newer keyword has replaced this one.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(OACNPinyinIndexFactory.indexList(imSearchContactActivityEntity, keywork));
                }
            }
        });
    }

    @Override
    public void result(List<IMSearchContactActivityEntity> imSearchContactActivityEntityList) {
        imSearchContactActivityEntityListResult = imSearchContactActivityEntityList;
        // The event is posted and the screen finished only for a non-empty list; a null or empty
        // list leaves the activity open.
        if (imSearchContactActivityEntityListResult != null && imSearchContactActivityEntityListResult.size() > 0) {
            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION", imSearchContactActivityEntityListResult));
            finish();
        }
    }

}
