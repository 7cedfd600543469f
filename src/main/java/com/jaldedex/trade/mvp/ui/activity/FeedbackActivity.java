/*
 * Collects a feedback message with optional contact text, up to four pictures and at most three
 * tags, then hands them to FeedbackPresenter. initView binds the picture grid, the text watcher
 * and the click handlers, and asks the presenter for the tag list, which arrives in onTagsLoaded.
 * Tapping the tag row opens a bottom dialog that edits a copy of selectedTags and writes it back
 * only on confirm. imagePaths holds an "addIcon" placeholder whenever fewer than four pictures are
 * chosen, so every picture count subtracts it. On commit, pictures are compressed with Luban and
 * Base64-encoded before submitFeedback, and the presenter reports back through onCommitResult or
 * onCommitError.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.presenter.FeedbackPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.databinding.ActivityFeedbackBinding;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.FeedBackTagEntity;
import com.jaldedex.trade.util.Glide4Engine;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MyBase64;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.ToastUtils;
import com.module.common.widget.superview.SuperButton;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 提交反馈界面
 */
@RequiresPresenter(FeedbackPresenter.class)
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter, ActivityFeedbackBinding> implements TextWatcher, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * Request code passed to Matisse's forResult and matched in onActivityResult to recognise the
     * picker's result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 10001;

    private ImageAdapter imageAdapter;
    /**
     * Grid model: local picture paths in pick order, plus the "addIcon" placeholder kept last
     * while there is room for more; the picture count is size() minus one when the placeholder is
     * present.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Number of compressed files received during the current submit; reset to zero before
     * compression starts and on a compression error.
     */
    private int uploadCount = 0;
    /**
     * Tag list from the last successful load, cleared and refilled in place so the list given to
     * the dialog is this same object.
     */
    private List<FeedBackTagEntity.Data> tags = new ArrayList<>();
    /**
     * Values (not display keys) of confirmed tags, at most three; sent with the feedback and used
     * to build the label text.
     */
    private Set<String> selectedTags = new HashSet<>();

    /**
     * 显示标签
     */
    private void refreshTagText() {
        // With nothing selected, the row falls back to the hint string in the hint colour.
        if (selectedTags.isEmpty()) {
            mBinding.tagsTv.setTextColor(getAppColor(R.color.C6));
            mBinding.tagsTv.setText(getString(R.string.s_pl_select));
        } else {
            mBinding.tagsTv.setTextColor(getAppColor(R.color.C4));
            // Keys are joined in tag-list order, each prefixed by "、", and replaceFirst then drops
            // the leading separator: selected values whose keys are A and C give "、A、C" and then
            // "A、C".
            String temp = "";
            for (int i = 0; i < tags.size(); i++) {
                if (selectedTags.contains(tags.get(i).getValue()))
                    temp += "、" + tags.get(i).getKey();
            }
            temp = temp.replaceFirst("、", "");
            mBinding.tagsTv.setText(temp);
        }
    }

    /**
     * 点击确定按钮
     *
     * @param temp     临时存储的已选标签的值
     * @param listener 用来刷新文本显示的接口回调
     * @param dialog   弹窗
     * @param view     点击的控件
     */
    private void onTagConfirm(Set temp, VoidCallback listener, ConfigurableDialog dialog, View view) {
        // Replacing the contents instead of the reference keeps selectedTags the same set; the
        // listener then redraws the label from it.
        selectedTags.clear();
        selectedTags.addAll(temp);
        if (listener != null) listener.onDone();
        dialog.dismiss();
    }

    /**
     * 点击标签切换文本选中装填
     *
     * @param temp       临时记录已选择的标签对应的值
     * @param tagAdapter 标签适配器
     */
    private void toggleTag(List<FeedBackTagEntity.Data> tags, Set<String> temp, TagAdapter tagAdapter, BaseQuickAdapter adapter, View view, int position) {
        FeedBackTagEntity.Data statue = tags.get(position);
        // Tapping a selected tag deselects it; after either change setSelectedTags redraws every
        // chip from temp.
        if (temp.contains(statue.getValue())) {
            temp.remove(statue.getValue());
            tagAdapter.setSelectedTags(temp);
        } else {
            // An unselected tag is refused with a toast once three are already chosen, so temp
            // never holds more than three values.
            if (temp.size() >= 3) {
                ToastUtils.showSingleToast(getString(R.string.s_less_than_three_tag));
                return;
            }
            temp.add(statue.getValue());
            tagAdapter.setSelectedTags(temp);
        }
    }

    /**
     * 初始化标签选择弹窗
     *
     * @param temp     临时记录已选择的标签对应的值
     * @param listener 用来刷新文本显示的接口回调
     */
    private void setupTagDialogContent(Set temp, VoidCallback listener, ConfigurableDialog dialog, List<FeedBackTagEntity.Data> tags, View view, ConfigurableDialog dialog2) {
        // Builds the dialog's grid of tag chips and its commit button; chip taps only edit temp,
        // and temp reaches selectedTags only through the commit button.
        RecyclerView rv = view.findViewById(R.id.statue_rv);
        TextView commitTv = view.findViewById(R.id.commit_tv);
        commitTv.setOnClickListener(v -> onTagConfirm(temp, listener, dialog, v));

        TagAdapter tagAdapter = new TagAdapter(R.layout.item_flow_statue);
        rv.setAdapter(tagAdapter);
        // The adapter keeps temp itself rather than a copy, so what toggleTag changes in temp is
        // what the chips show.
        tagAdapter.setSelectedTags(temp);
        rv.addItemDecoration(new GridSpacingItemDecoration(3, 40, false));
        tagAdapter.setNewData(tags);

        tagAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            toggleTag(tags, temp, tagAdapter, adapter, view1, position);
        });
    }

    /**
     * 标签选择弹窗
     */
    private void showTagSelectDialog(List<FeedBackTagEntity.Data> tags, VoidCallback listener) {
        // Returns without showing anything when no list is given.
        if (tags == null) return;
        // A copy of the confirmed selection, so edits in the dialog leave selectedTags untouched
        // until commit.
        Set temp = new HashSet<String>();
        temp.addAll(selectedTags);
        ConfigurableDialog commonDialog = ConfigurableDialog.create(getSupportFragmentManager());
        // The view binder runs when the dialog builds its layout and passes commonDialog as the
        // one dismissed on commit; the dialog sits at the bottom, fills the screen height and dims
        // what is behind it by half.
        commonDialog.setViewBinder((view, dialog) -> setupTagDialogContent(temp, listener, commonDialog, tags, view, dialog))
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_feedback_tag_select)
                .setHeightScale(1.0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!commonDialog.isAdded()) commonDialog.show2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void retryLoad() {
        // Redoes the start-up work that initView skipped for lack of network; while still offline
        // it only shows a toast.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        // Hides the error layout, refreshes the toolbar title, which depends on connectivity, and
        // then loads the tags.
        loadingLayout.showContent();
        setToolbar();
        getPresenter().loadTags();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The commit button is enabled only while the message field is non-empty, and its fill
        // colour shows that state; the 10 to 200 character rule is checked later, in onClick.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.commitSb.setEnabled(false);
            mBinding.commitSb.setShapeSolidColor(getResources().getColor(R.color.C17)).setUseShape();
        } else {
            mBinding.commitSb.setEnabled(true);
            mBinding.commitSb.setShapeSolidColor(getResources().getColor(R.color.C1)).setUseShape();
        }
    }

    /**
     * Only status "1" counts as success, which closes the screen; any other status just hides the
     * loading dialog and leaves the input in place for another try.
     */
    public void onCommitResult(BaseEntity entity) {
        LoadingUtil.hideLoadingDialog();
        if ("1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(R.string.s_commit_success);
            finish();
        }
    }

    /**
     * Hides the loading dialog shown by onClick so the form can be used again.
     */
    public void onCommitError() {
        LoadingUtil.hideLoadingDialog();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // "addIcon" 为添加图片按钮的占位项
        imagePaths.add("addIcon");
        imageAdapter = new ImageAdapter(R.layout.item_show_img);
        mBinding.imageRv.setAdapter(imageAdapter);
        imageAdapter.setNewData(imagePaths);
        // Item clicks open the picker only on the placeholder; child clicks come from the delete
        // icon that each picture cell registers.
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setOnItemChildClickListener(this);
        mBinding.contentEt.addTextChangedListener(this);
        mBinding.commitSb.setOnClickListener(this);
        mBinding.tagsTv.setOnClickListener(this);
        this.loadingLayout = mBinding.loadingLayout;
        // Without a network, the error layout with its retry hook is shown and the tags are not
        // requested.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            loadingLayout.setOnRetryClickListener(retryClickListener);
            loadingLayout.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            getPresenter().loadTags();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended after the placeholder is removed, and the placeholder is put
        // back last only if at most three entries remain, that is, fewer than four pictures. For
        // example, one picture plus two new picks gives size 3, so the placeholder returns and the
        // counter shows 3.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // A missing or empty result leaves the list untouched.
            if (Matisse.obtainPathResult(data) == null || Matisse.obtainPathResult(data).isEmpty())
                return;
            imagePaths.remove("addIcon");
            imagePaths.addAll(Matisse.obtainPathResult(data));
            if (imagePaths.size() <= 3) {
                imagePaths.add("addIcon");
            }
            imageAdapter.setNewData(imagePaths);
            // The counter shows pictures only and leaves out the placeholder.
            mBinding.imageCountTv.setText(getString(R.string.s_optional, imagePaths.contains("addIcon") ? imagePaths.size() - 1 : imagePaths.size()));
        }
    }

    @Override
    public void onClick(View v) {
        // Gathers the Base64 strings of the compressed pictures for this one submit; the
        // compression callbacks below add to it.
        List<String> temp = new ArrayList<>();
        if (R.id.commit_sb == v.getId()) {
            String input = mBinding.contentEt.getText().toString();
            // Messages shorter than 10 or longer than 200 characters are rejected before any
            // loading dialog appears.
            if (input.length() < 10 || input.length() > 200) {
                ToastUtils.showSingleToast(R.string.s_input_words);
                return;
            }
            LoadingUtil.showLoadingDialog(this);
            // With no pictures, the feedback is sent at once with the empty list.
            if ((imagePaths.contains("addIcon") ? imagePaths.size() - 1 : imagePaths.size()) == 0) {
                getPresenter().submitFeedback(mBinding.contentEt.getText().toString(), mBinding.contactEt.getText().toString(), temp, selectedTags);
                return;
            }
            uploadCount = 0;
            // Only the real pictures, the sublist before the placeholder, are passed to Luban;
            // ignoreBy(100) is given as Luban's threshold for leaving small files uncompressed.
            Luban.with(this)
                    .load(imagePaths.subList(0, imagePaths.contains("addIcon") ? imagePaths.size() - 1 : imagePaths.size()))
                    .ignoreBy(100)
                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().contains("addIcon")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Each success adds one encoded picture. Once the count equals the
                            // number of pictures, for example on the third of three, the whole
                            // list is submitted with the text fields as they read at that moment.
                            uploadCount += 1;
                            temp.add(MyBase64.fileToBase64(file));
                            if (uploadCount == (imagePaths.contains("addIcon") ? imagePaths.size() - 1 : imagePaths.size())) {
                                getPresenter().submitFeedback(mBinding.contentEt.getText().toString(), mBinding.contactEt.getText().toString(), temp, selectedTags);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure drops all encoded pictures and hides the loading dialog;
                            // nothing is submitted, so commit can be tapped again.
                            uploadCount = 0;
                            temp.clear();
                            LoadingUtil.hideLoadingDialog();
                        }
                    }).launch();
        } else if (v.getId() == R.id.tags_tv) {
            // The label refresh is passed as the confirm callback, so it runs only after
            // selectedTags has been updated.
            showTagSelectDialog(tags, FeedbackActivity.this::refreshTagText);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only picture cells show the delete icon, so position points at a picture. After removal
        // the placeholder is appended if it was missing; deleting one of four pictures, for
        // example, brings the add cell back.
        imagePaths.remove(position);
        if (!imagePaths.contains("addIcon")) imagePaths.add("addIcon");
        imageAdapter.notifyDataSetChanged();
        mBinding.imageCountTv.setText(getString(R.string.s_optional, imagePaths.contains("addIcon") ? imagePaths.size() - 1 : imagePaths.size()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on picture cells are ignored; only the placeholder opens the picker, and only
        // after storage and camera permissions are granted.
        if (!"addIcon".equals(imagePaths.get(position))) return;
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Because the placeholder is in the list, 5 - size equals 4 minus the
                            // picture count: with two pictures the list holds 3 entries, so two
                            // more may be picked.
                            int maxSize = 5 - imagePaths.size();
                            // Opens an image-only picker with numbered selection and camera
                            // capture through the app's FileProvider authority; the result comes
                            // back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
                            Matisse.from(mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(maxSize)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.jaldedex.trade.fileprovider"))
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new Glide4Engine()).forResult(REQUEST_CODE_PICK_IMAGE);
                        } else {
                            // A refused permission only shows a toast.
                            ToastUtils.showSingleToast(getString(R.string.s_open_camera_authority));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 标签列表加载完成
     */
    public void onTagsLoaded(FeedBackTagEntity entity) {
        // A null response, or any status other than "1", keeps the previous tags.
        if (entity == null) return;
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        tags.clear();
        tags.addAll(entity.getData());
    }

    /**
     * Binds one grid cell per imagePaths entry. The placeholder shows the add-photo icon with the
     * delete icon hidden; any other entry loads that path and shows the delete icon, whose clicks
     * reach onItemChildClick.
     */
    static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String val) {
            // Cells at position four or later are left unbound.
            if (helper.getPosition() >= 4) return;
            helper.addOnClickListener(R.id.delete_iv);
            if ("addIcon".equals(val)) {
                helper.setImageResource(R.id.img_iv, R.mipmap.opinion_icon_photo);
                helper.setVisible(R.id.delete_iv, false);
            } else {
                GlideImageLoader.displayImage(mContext, val, helper.getView(R.id.img_iv));
                helper.setVisible(R.id.delete_iv, true);
            }
        }
    }

    @Override
    protected Toolbar setToolbar() {
        // The title reflects connectivity at the moment of the call, which is why retryLoad calls
        // this again once the network is back.
        mBinding.layoutToolbar.titleTv.setText(
                getString(NetWorkUtils.isNetWorkAvailable() ?
                        R.string.s_feedback : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * 标签适配器
     */
    class TagAdapter extends BaseQuickAdapter<FeedBackTagEntity.Data, BaseViewHolder> {
        /**
         * Points at the dialog's working set, not a copy; while it is null every chip is drawn
         * unselected.
         */
        private Set<String> selectedTags;

        public TagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBackTagEntity.Data statue) {
            SuperButton sb = helper.getView(R.id.statue_sb);
            sb.setText(statue.getKey());
            // Chip taps are registered as child clicks, which setupTagDialogContent routes to
            // toggleTag.
            helper.addOnClickListener(R.id.statue_sb);
            // Selected values get the accent fill and white text; all other chips get the muted
            // fill and grey text.
            if (selectedTags != null && selectedTags.contains(statue.getValue())) {
                sb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
                sb.setTextColor(getAppColor(R.color.white));
            } else {
                sb.setShapeSolidColor(getAppColor(R.color.C6_8)).setUseShape();
                sb.setTextColor(getAppColor(R.color.C6));
            }
        }

        /**
         * 设置已选
         */
        public void setSelectedTags(Set<String> selectedTags) {
            this.selectedTags = selectedTags;
            // Redraws every chip, since any of them may have changed state.
            notifyDataSetChanged();
        }
    }
}
