/*
 * Connects the views of the fragment_top_menu layout to a MenuFragment handler, so that seven menu
 * views pass their clicks to that handler's click methods. The constructor looks up the views
 * through mapBindings and calls invalidateAll. setHandler stores the handler, sets a dirty bit and
 * asks for a rebind. executeBindings then reads and clears the flags under the object's lock,
 * points one reusable listener per view at the handler, and attaches the listeners. The static
 * inflate and bind methods build an instance from the layout, or from an already inflated view
 * whose root tag matches.
 */
package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class FragmentTopMenuBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two views that mapBindings finds by id are listed here; the other slots, 0 to
        // 7, are filled from the views' own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 and 9 come after the root (slot 0) and the seven clickable views (slots 1 to 7),
        // which is why the constructor asks mapBindings for 10 slots.
        sViewsWithIds.put(R.id.user_info_tv, 8);
        sViewsWithIds.put(R.id.menu_notification_count, 9);
    }
    // views
    public final android.widget.ImageView menuHelp;
    /**
     * These views are public for callers to use directly; the two found by id,
     * menuNotificationCount and userInfoTv, get no listener in this class.
     */
    public final com.pelmetor.widget.SelectableTextView menuMovies;
    public final android.widget.FrameLayout menuNotification;
    public final android.widget.TextView menuNotificationCount;
    public final com.pelmetor.widget.SelectableTextView menuPurchases;
    public final android.widget.ImageView menuSearchIcon;
    public final android.widget.ImageView menuSettings;
    public final com.pelmetor.widget.SelectableTextView menuShows;
    public final android.widget.TextView userInfoTv;
    private final android.widget.LinearLayout rootContainer;
    // variables
    private com.pelmetor.landing.MenuFragment mHandler;
    /**
     * Each listener is created on the first bind that has a non-null handler and is reused after
     * that; setValue only swaps the handler it forwards to.
     */
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl settingsListener;
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl1 purchasesListener;
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl2 searchListener;
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl5 helpListener;
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl3 notificationsListener;
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl6 moviesListener;
    private com.pelmetor.databinding.FragmentTopMenuBinding.OnClickListenerImpl4 showsListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full invalidation; -1 sets every bit,
     * so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentTopMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills slots 0 to 9 of the bindings array from the root view, using view tags and the id
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.menuHelp = (android.widget.ImageView) bindings[7];
        // Clears the tag that mapBindings used to locate this view; menuNotificationCount and
        // userInfoTv were found by id, so their tags are left alone.
        this.menuHelp.setTag(null);
        this.menuMovies = (com.pelmetor.widget.SelectableTextView) bindings[2];
        this.menuMovies.setTag(null);
        this.menuNotification = (android.widget.FrameLayout) bindings[5];
        this.menuNotification.setTag(null);
        this.menuNotificationCount = (android.widget.TextView) bindings[9];
        this.menuPurchases = (com.pelmetor.widget.SelectableTextView) bindings[4];
        this.menuPurchases.setTag(null);
        this.menuSearchIcon = (android.widget.ImageView) bindings[1];
        this.menuSearchIcon.setTag(null);
        this.menuSettings = (android.widget.ImageView) bindings[6];
        this.menuSettings.setTag(null);
        this.menuShows = (com.pelmetor.widget.SelectableTextView) bindings[3];
        this.menuShows.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.userInfoTv = (android.widget.TextView) bindings[8];
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // Forces a first pass so that the listeners, or nulls, are attached before the view is
        // used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than adding to them; 0x2 still passes
                // the 0x3 mask in executeBindings, because 0x2 & 0x3 = 2, so the listeners are
                // bound again.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or from a setHandler call, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 7 is the only variable this layout accepts; the cast throws ClassCastException if
            // the object is not a MenuFragment.
            case 7 :
                setHandler((com.pelmetor.landing.MenuFragment) variable);
                break;
            default:
                // A false result tells the caller that this binding has no variable with that id.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(com.pelmetor.landing.MenuFragment Handler) {
        // The field is set before the dirty bit and the rebind request, so the scheduled pass
        // reads the new handler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 7 that setVariable accepts, so observers of this binding learn that the
        // handler changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.landing.MenuFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so it never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setHandler call that arrives
            // during this pass sets a new bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnSettingsClick = null;
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnPurchasesClick = null;
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnSearchClick = null;
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnHelpClick = null;
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnNotificationsClick = null;
        // The handler is read once into a local, so all seven listeners forward to the same object
        // even if setHandler runs at the same time.
        com.pelmetor.landing.MenuFragment handler = mHandler;
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnMoviesClick = null;
        android.view.View.OnClickListener androidDatabindingViewDataBindingHandlerOnShowsClick = null;

        // 0x3 covers both the handler bit and the invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Handler
            if (handler != null) {
                // read settings listener
                androidDatabindingViewDataBindingHandlerOnSettingsClick = (settingsListener == null) ? (settingsListener = new OnClickListenerImpl()).setValue(handler) : settingsListener.setValue(handler);
                // read purchases listener
                androidDatabindingViewDataBindingHandlerOnPurchasesClick = (purchasesListener == null) ? (purchasesListener = new OnClickListenerImpl1()).setValue(handler) : purchasesListener.setValue(handler);
                // read search listener
                androidDatabindingViewDataBindingHandlerOnSearchClick = (searchListener == null) ? (searchListener = new OnClickListenerImpl2()).setValue(handler) : searchListener.setValue(handler);
                // read help listener
                androidDatabindingViewDataBindingHandlerOnHelpClick = (helpListener == null) ? (helpListener = new OnClickListenerImpl5()).setValue(handler) : helpListener.setValue(handler);
                // read notifications listener
                androidDatabindingViewDataBindingHandlerOnNotificationsClick = (notificationsListener == null) ? (notificationsListener = new OnClickListenerImpl3()).setValue(handler) : notificationsListener.setValue(handler);
                // read movies listener
                androidDatabindingViewDataBindingHandlerOnMoviesClick = (moviesListener == null) ? (moviesListener = new OnClickListenerImpl6()).setValue(handler) : moviesListener.setValue(handler);
                // read shows listener
                androidDatabindingViewDataBindingHandlerOnShowsClick = (showsListener == null) ? (showsListener = new OnClickListenerImpl4()).setValue(handler) : showsListener.setValue(handler);
            }
        }
        // Uses the same mask as above, so the listeners are attached, or cleared, on exactly the
        // passes that just recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.menuHelp.setOnClickListener(androidDatabindingViewDataBindingHandlerOnHelpClick);
            this.menuMovies.setOnClickListener(androidDatabindingViewDataBindingHandlerOnMoviesClick);
            this.menuNotification.setOnClickListener(androidDatabindingViewDataBindingHandlerOnNotificationsClick);
            this.menuPurchases.setOnClickListener(androidDatabindingViewDataBindingHandlerOnPurchasesClick);
            this.menuSearchIcon.setOnClickListener(androidDatabindingViewDataBindingHandlerOnSearchClick);
            this.menuSettings.setOnClickListener(androidDatabindingViewDataBindingHandlerOnSettingsClick);
            this.menuShows.setOnClickListener(androidDatabindingViewDataBindingHandlerOnShowsClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener forwards to; it is replaced on each bind.
         */
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            // Returning null for a null handler lets a caller attach null, which removes the click
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Passes the clicked view to the handler's settings callback; the six listener
                // classes below differ only in which handler method they call.
                this.value.onSettingsClick(arg0);        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl1 setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards clicks on menuPurchases.
                this.value.onPurchasesClick(arg0);        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl2 setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards clicks on menuSearchIcon.
                this.value.onSearchClick(arg0);        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl5 setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards clicks on menuHelp.
                this.value.onHelpClick(arg0);        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl3 setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards clicks on the menuNotification frame.
                this.value.onNotificationsClick(arg0);        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl6 setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards clicks on menuMovies.
                this.value.onMoviesClick(arg0);        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.MenuFragment value;
        public OnClickListenerImpl4 setValue(com.pelmetor.landing.MenuFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards clicks on menuShows.
                this.value.onShowsClick(arg0);        }
    }
    public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the library's default DataBindingComponent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.fragment_top_menu, null, false), bindingComponent);
    }
    public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, attach it to root when attachToRoot is true,
        // and return the matching binding.
        return android.databinding.DataBindingUtil.<FragmentTopMenuBinding>inflate(inflater, R.layout.fragment_top_menu, root, attachToRoot, bindingComponent);
    }
    public static FragmentTopMenuBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTopMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, including one with a null
        // tag, fails here with the tag it actually has.
        if (!"layout/fragment_top_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTopMenuBinding(bindingComponent, view);
    }
}
