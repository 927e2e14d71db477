/*
 * Binds a user record, a presenter and a follow flag onto a fixed tree of eight views, and updates
 * only the views whose inputs changed. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the instance lock and requests a rebind. Changes to the registered User's name or head
 * image arrive through onFieldChange and set their own bits. executeBindings then takes and clears
 * the flags, and bit masks decide which texts, which image and which click listeners to refresh.
 * The three nested listener classes pass clicks to the presenter; each is created once and reused
 * with the current presenter.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;

import mvvm.MvvmEntryActivity;
import mvvm.User;

public class MvvmLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the footer's view id to slot 7 of the bindings array, so mapBindings finds that view by
     * its id; the other slots are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llFooter;
    private MvvmEntryActivity.Presenter mAction;
    private FollowClickListener mFollowListener;
    private boolean mIsFollow;
    private int mTabindex;
    /**
     * Bit set of pending changes: 1 is the user object, 4 the action, 8 the follow flag, 16 the
     * head image, 32 the name and 64 everything. Bits 128 to 1024 are added only to a local copy
     * inside executeBindings. The field starts at -1, so every bit is set until invalidateAll
     * narrows it to 64.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final TextView mNameTv;
    private final Button mFollowBtn;
    public final SimpleDraweeView sdv;
    public final TextView tvHome;
    public final TextView tvInfo;
    private User mUser;
    public final TextView tvUser;
    private UnfollowClickListener mUnfollowListener;
    private SwitchTabClickListener mSwitchTabListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_footer, 7);
    }

    public MvvmLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the User in setUser.
        super(bindingComponent, root, 1);
        // mapBindings fills 8 slots: slots 0 to 6 come from tagged views and slot 7 from the id
        // table above.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llFooter = (LinearLayout) bindings[7];
        this.mRootLayout = (LinearLayout) bindings[0];
        // The binding tags are only needed for mapping, so each view's tag is cleared once the
        // view is held in a field.
        this.mRootLayout.setTag(null);
        this.mNameTv = (TextView) bindings[2];
        this.mNameTv.setTag(null);
        this.mFollowBtn = (Button) bindings[3];
        this.mFollowBtn.setTag(null);
        this.sdv = (SimpleDraweeView) bindings[1];
        this.sdv.setTag(null);
        this.tvHome = (TextView) bindings[4];
        this.tvHome.setTag(null);
        this.tvInfo = (TextView) bindings[5];
        this.tvInfo.setTag(null);
        this.tvUser = (TextView) bindings[6];
        this.tvUser.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the "all" bit. Every mask that executeBindings tests directly includes 0x40,
            // so this single bit refreshes every view.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits that setters left before execution.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        switch (variableId) {
            case BR.action:
                setAction((MvvmEntryActivity.Presenter) variable);
                break;
            case BR.isFollow:
                // Casts to the wrapper type and then unboxes, so passing null for isFollow or
                // tabindex throws NullPointerException.
                setIsFollow((Boolean) variable);
                break;
            case BR.tabindex:
                setTabindex((Integer) variable);
                break;
            case BR.user:
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTabindex(int Tabindex) {
        // Only stores and notifies. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mTabindex, so no view changes here.
        this.mTabindex = Tabindex;
        notifyPropertyChanged(BR.tabindex);
    }

    public int getTabindex() {
        return this.mTabindex;
    }

    public void setUser(User User) {
        // Registers the new user as observable slot 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized (this) {
            // Bit 1 makes the name and the image refresh together.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public User getUser() {
        return this.mUser;
    }

    public void setAction(MvvmEntryActivity.Presenter Action) {
        this.mAction = Action;
        synchronized (this) {
            // Bit 4 refreshes the tab listener through mask 0x44 and the follow button's listener
            // through mask 0x4c.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    public MvvmEntryActivity.Presenter getAction() {
        return this.mAction;
    }

    public void setIsFollow(boolean IsFollow) {
        this.mIsFollow = IsFollow;
        synchronized (this) {
            // Bit 8 refreshes the follow button's label through mask 0x48 and its listener through
            // mask 0x4c.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.isFollow);
        super.requestRebind();
    }

    public boolean getIsFollow() {
        return this.mIsFollow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the User registered in setUser, is observed; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {
        // The return value tells the base class whether this change needs a rebind; only the three
        // handled field ids return true.
        boolean rebind = true;
        switch (fieldId) {
            case BR.headimg:
                synchronized (this) {
                    // Bit 16 alone refreshes only the head image, through mask 0x51.
                    this.mDirtyFlags |= 16L;
                }
                break;
            // BR._all means the whole object changed, so it is treated like a new user (bit 1).
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case BR.name:
                synchronized (this) {
                    // Bit 32 alone refreshes only the name, through mask 0x61.
                    this.mDirtyFlags |= 32L;
                }
                break;
            default:
                rebind = false;
                break;
        }
        return rebind;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter that runs during the
            // rest of this method sets fresh bits for the next pass and does not have them wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String userHeadimg = null;
        View.OnClickListener isFollowJavaLangStringPresenterUnfollow = null;
        String isFollowFollowCa = null;
        View.OnClickListener isFollowFollowPresente = null;
        View.OnClickListener ActionSwitchTabPresent = null;
        String userName = null;
        User user = this.mUser;
        MvvmEntryActivity.Presenter action = this.mAction;
        FollowClickListener actionFollowPresente = null;
        boolean isFollow = this.mIsFollow;
        String isFollowJavaLangStringGuan = null;
        UnfollowClickListener actionUnfollowPresen = null;
        // 0x71 covers user, head image, name and all. User fields are read only when one of those
        // changed, and they stay null when the user is null.
        if ((dirtyFlags & 0x71L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (user != null) {
                    userName = user.getName();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (user != null) {
                    userHeadimg = user.getHeadimg();
                }
            }
        }
        // 0x44 means the action or all changed. The cached tab listener gets the current
        // presenter; with no presenter the local stays null and the three tabs lose their
        // listener.
        if ((dirtyFlags & 0x44L) != 0) {
            if (action != null) {
                if (this.mSwitchTabListener == null) {
                    this.mSwitchTabListener = new SwitchTabClickListener();
                }
                ActionSwitchTabPresent = this.mSwitchTabListener.setValue(action);
            }
        }
        // 0x4c means the action, the follow flag or all changed. The follow flag adds bit 256 when
        // true and 128 when false, so the block below builds only the listener it needs. For
        // example, setIsFollow(true) sets 8, which matches this mask and adds 256.
        if ((dirtyFlags & 0x4cL) != 0) {
            if ((dirtyFlags & 0x4cL) != 0) {
                if (isFollow) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                if (isFollow) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            // The label is chosen only when the flag or all changed (0x48); a change of action
            // alone keeps the button's current text.
            if ((dirtyFlags & 0x48L) != 0) {
                if (isFollow) {
                    isFollowJavaLangStringGuan = "取消关注";
                } else {
                    isFollowJavaLangStringGuan = "关注";
                }
            }
        }
        // 0x180 is nonzero only if the block above ran. With 256 the unfollow listener is prepared
        // and with 128 the follow listener, each reusing one cached instance.
        if ((dirtyFlags & 0x180L) != 0) {
            if (action != null) {
                if ((dirtyFlags & 0x80L) != 0) {
                    if (action != null) {
                        if (this.mFollowListener == null) {
                            this.mFollowListener = new FollowClickListener();
                        }
                        actionFollowPresente = this.mFollowListener;
                        actionFollowPresente = actionFollowPresente.setValue(action);
                    }
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    if (action != null) {
                        if (this.mUnfollowListener == null) {
                            this.mUnfollowListener = new UnfollowClickListener();
                        }
                        actionUnfollowPresen = this.mUnfollowListener;
                        actionUnfollowPresen = actionUnfollowPresen.setValue(action);
                    }
                }
            }
        }
        // Picks the listener that matches the flag. If the presenter is null both locals are null,
        // and the button is left with no listener. For example, flag true with a presenter: 256 is
        // set, the unfollow listener gets the presenter, and the button receives it.
        if ((dirtyFlags & 0x4cL) != 0) {
            if (isFollow) {
                isFollowJavaLangStringPresenterUnfollow = actionUnfollowPresen;
            } else {
                isFollowJavaLangStringPresenterUnfollow = actionFollowPresente;
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mNameTv, userName);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.mFollowBtn, isFollowJavaLangStringGuan);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.mFollowBtn.setOnClickListener(isFollowJavaLangStringPresenterUnfollow);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Called with null when the user or its image is null.
            MvvmEntryActivity.loadHeadImg(this.sdv, userHeadimg);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // One listener serves all three tabs; switchTab receives the clicked view, which tells
            // them apart.
            this.tvHome.setOnClickListener(ActionSwitchTabPresent);
            this.tvInfo.setOnClickListener(ActionSwitchTabPresent);
            this.tvUser.setOnClickListener(ActionSwitchTabPresent);
        }
    }

    public static MvvmLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads that take a parent inflate through DataBindingUtil; the ones without a parent
        // inflate with no parent and then call bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MvvmLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MvvmLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.mvvm_layout, root, attachToRoot, bindingComponent);
    }

    public static MvvmLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MvvmLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mvvm_layout, null, false), bindingComponent);
    }

    public static MvvmLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MvvmLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, or one with no tag,
        // throws before a binding is built.
        if (!"layout/mvvm_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MvvmLayoutBinding(bindingComponent, view);
    }

    public static class UnfollowClickListener implements View.OnClickListener {
        private MvvmEntryActivity.Presenter value;

        public UnfollowClickListener setValue(MvvmEntryActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller set a null listener, so the view
            // has no click handler rather than one whose onClick would dereference null.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.unfollow(arg0);
        }
    }

    public static class FollowClickListener implements View.OnClickListener {
        private MvvmEntryActivity.Presenter value;

        public FollowClickListener setValue(MvvmEntryActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.follow(arg0);
        }
    }

    public static class SwitchTabClickListener implements View.OnClickListener {
        private MvvmEntryActivity.Presenter value;

        public SwitchTabClickListener setValue(MvvmEntryActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.switchTab(arg0);
        }
    }
}
