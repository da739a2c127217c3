/*
 * Shows a league page for one sport and tournament stage: a header with league name, country,
 * image and season/stage archive pickers, and a tab menu switching between standings, results and
 * fixtures. onCreate reads the sport and stage from the arguments, derives a loader id and builds
 * the loader callback and menu data provider in initLoader; onCreateView then binds the views and
 * creates the menu presenter over them. Each load result passes through the callback's
 * onLoadFinished into the action bar model, the header presenter and the data provider of the
 * active section. Switching tabs or asking for another archive page restarts the same loader id,
 * and createLoader reads activeSection and pageBySection at that moment. Picking an archive entry
 * opens another instance of this fragment for the chosen stage on a new stack.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.league.page.LeaguePageLoader;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.EventListEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.StandingEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModelImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.MenuFactoryImpl;
import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolder;
import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolderFactory;
import eu.ralravik.javalib.mvp.league.page.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.page.presenter.LeaguePageHeaderPresenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.model.MenuModelUpdater;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStage;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LeaguePageFragment extends LsFragment implements
        ListViewDialogFragment.ListViewDialogStateListener<HistoryStage>,
        RightPaneFragmentWithTabMenu {

    /**
     * Prefix for fragment tags; getTag appends a reference id so each stage gets its own tag.
     */
    private static final String TAG = "tag_league_page_fragment";
    /**
     * Request codes given to the archive dialogs: 1 for the season picker, 2 for the stage picker.
     * onListViewDialogItemSelected never reads the code, so both pickers behave the same.
     */
    private static final int LEAGUE_ARCHIVE_YEAR = 1;
    private static final int LEAGUE_ARCHIVE_STAGE = 2;
    /**
     * Sport and stage keys are both required in the arguments (onCreate throws without them) and
     * are also written to the saved instance state.
     */
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_TOURNAMENT_STAGE_ID = "ARG_TOURNAMENT_STAGE_ID";
    private static final String ARG_ACTIVE_SECTION= "ARG_ACTIVE_SECTION";
    private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE";
    private static final String ARG_STANDING_INFO = "ARG_STANDING_INFO";

    /**
     * Gets its activity in onAttach and drops it in onDetach; only used to open another stage's
     * page.
     */
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
    /**
     * Created lazily by initActionBar, so read it through getActionBarPresenter rather than
     * directly.
     */
    private Presenter<Bundle> leagueActionBarPresenter;

    private ActionBarModelImpl actionBarModel;
    private LeaguePageModel leaguePageModel;
    private LeaguePageLoaderCallback<LeaguePageEntity> loaderCallback;
    private MenuModelUpdater<Tab, List<? extends ViewFiller.ViewFill>> menuModel;
    private LeaguePageMenuDataProvider<List<? extends ViewFiller.ViewFill>> leaguePageMenuDataProvider;
    private LoaderManagerProxy<AbstractLoader.ResponseHolder<LeaguePageEntity>> loaderManagerProxy;
    private Presenter<Bundle> presenter;
    /**
     * Menu presenter state captured in onDestroyView; when the view is rebuilt while this instance
     * lives on, onCreateView restores from it before looking at savedInstanceState.
     */
    private State<Bundle> presenterState;
    /**
     * Kept so onLoadFinished can retitle the standings tab once the standings reveal whether they
     * are a table or a draw.
     */
    private Tab standingsTab;
    private Section activeSection;

    /**
     * Its fields are null until ButterKnife binds them in onCreateView, so headerHeightProvider
     * and onLoadFinished rely on the view existing.
     */
    private ViewHolder viewHolder = new ViewHolder();
    /**
     * 1 when the standings contain a TABLE tab, 2 otherwise, and 0 before any load or restore;
     * getStandingTabTitle treats 0 like 2.
     */
    private int standingInfo;
    /**
     * Set once in onCreate; every restartLoader call in this class uses this id.
     */
    private int loaderId;

    private String tournamentStageId;
    private int sportId;

    /**
     * Reports measured heights, which are 0 until the views have gone through a layout pass.
     */
    private ListAdapterFactoryImpl.HeaderHeightProvider headerHeightProvider = new ListAdapterFactoryImpl.HeaderHeightProvider() {
        @Override
        public int getHeaderHeight() {
            return viewHolder.headerContainer.getMeasuredHeight();
        }

        @Override
        public int getMenuHeight() {
            return viewHolder.menuView.getMeasuredHeight();
        }
    };
    /**
     * Archive page requested per section; a missing key means page 0.
     */
    private Map<Section, Integer> pageBySection = new HashMap<>();
    private DialogManager dialogManager = new DialogManager();

    @Override
    protected void onSetActionBar() {
        // The action bar is only touched when the activity grants this fragment access; the share
        // button is then attached to this fragment's root view.
        SportActivity sportActivity = getBaseActivity();
        if (sportActivity != null && sportActivity.actionBarAccessPermitted(this)) {
            sportActivity.setShareButtonDetailViewParent((ViewGroup) getView());
            getActionBarPresenter().onLoad(null);
        }
    }

    @Override
    protected void cleanActionBar() {
        // Saves with a null state, mirroring onLoad(null) in onSetActionBar.
        getActionBarPresenter().onSave(null);
    }

    private Presenter<Bundle> getActionBarPresenter() {
        initActionBar();
        return leagueActionBarPresenter;
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return loaderManagerProxy;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    /**
     * For example refId "42" gives "tag_league_page_fragment42", the tag form used when opening a
     * stage from the archive dialog.
     */
    public static String getTag(String refId) {
        return TAG + refId;
    }

    /**
     * Builds the two arguments onCreate insists on.
     */
    public static Bundle makeArguments(int sportId, String tournamentStageId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SPORT_ID, sportId);
        bundle.putString(ARG_TOURNAMENT_STAGE_ID, tournamentStageId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        boolean hasSportId = arguments.containsKey(ARG_SPORT_ID);
        boolean hasStageId = arguments.containsKey(ARG_TOURNAMENT_STAGE_ID);

        // Both keys must be present; the message reports which one was missing.
        if (!hasSportId || !hasStageId) {
            throw new IllegalStateException("LeaguePageFragment started with insufficient arguments!" +
                    "hasSportId(" + hasSportId + ")," +
                    "hasStageId(" + hasStageId + ")");
        }

        this.sportId = arguments.getInt(ARG_SPORT_ID);
        this.tournamentStageId = arguments.getString(ARG_TOURNAMENT_STAGE_ID);
        // The id hashes the STANDINGS loader type with the stage id only, so it stays the same
        // whichever section is shown; the section and page reach the loader through createLoader
        // instead.
        this.loaderId = HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.STANDINGS.getId())
                .addValue(this.tournamentStageId).toHashCode();

        // A restore brings back the section and the table/draw flag; a fresh start always opens on
        // standings.
        if (savedInstanceState != null) {
            this.activeSection = (Section) savedInstanceState.getSerializable(ARG_ACTIVE_SECTION);
            this.standingInfo = savedInstanceState.getInt(ARG_STANDING_INFO);
        } else {
            this.activeSection = Section.STANDINGS;
        }

        // Must run here, before onCreateView and onResume, because those use loaderCallback,
        // loaderManagerProxy and the menu data provider it creates.
        initLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner again on resume whenever no data has arrived yet.
        if (!loaderCallback.hasData())
            showLoading();
    }

    private void initActionBar() {
        if (leagueActionBarPresenter == null) {
            leagueActionBarPresenter = new ActionBarPresenter<Bundle>(
                    getActionBarModel(),
                    getActionBarFiller());
        }
    }

    private ActionBarModelImpl getActionBarModel() {
        // Built on first use and reads isTwoPane from the activity at that moment, so it needs an
        // attached SportActivity.
        if (actionBarModel == null) {
            actionBarModel = new ActionBarModelImpl(getBaseActivity().isTwoPane(),
                    R.drawable.ic_ab_back, Sports.getById(sportId));
        }
        return actionBarModel;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_league_page_layout, container, false);
        // Binds into the shared viewHolder, replacing the references of any earlier view.
        ButterKnife.bind(viewHolder, v);

        // Connects the scroll wrapper to the list before adapters and listeners are set.
        initMenu();

        DrawMatchPointerListener drawMatchPointerListener =
                new DrawMatchPointerListener(viewHolder.tabsContentView);
        View emptyScreenView = v.findViewById(R.id.empty_screen_layout);
        EmptyScreenBuilder emptyScreenBuilder = new EmptyScreenBuilder(ServerTime.getInstance(),
                ConfigResolver.getInstance(),
                new IconResourceResolverFactory());
        Sport currentSport = Sports.getById(sportId);
        // The empty-screen image comes from the parent sport when there is one, otherwise from the
        // sport itself.
        emptyScreenBuilder.setImageFrom(currentSport.getParentSport() != null ?
                currentSport.getParentSport().getId() : currentSport.getId());
        emptyScreenBuilder.setEmptyTextMessage(Sports.getById(sportId).getTrans(2));
        EmptyScreenHolder emptyScreenHolder = new EmptyScreenHolder(emptyScreenView);
        viewHolder.tabsContentView.setEmptyScreenManager(new EmptyScreenManagerImpl(emptyScreenHolder,
                emptyScreenBuilder, new EmptyScreenHolderFiller()));
        viewHolder.tabsContentView.setListAdapterFactory(
                new ListAdapterFactoryImpl(this.sportId, headerHeightProvider, drawMatchPointerListener));
        viewHolder.tabsContentView.setOnItemClickListener(new ContentViewOnItemClickListener(
                () -> {
                    int archivePage = 0;
                    if (pageBySection.containsKey(activeSection)) {
                        archivePage = pageBySection.get(activeSection);
                    }
                    pageBySection.put(activeSection, ++archivePage);
                    getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
                }));

        // The menu model survives view rebuilds, so the data provider set on it in onLoadFinished
        // stays in place.
        if (menuModel == null) {
            this.menuModel = new MenuModelImpl<>();
        }

        MenuOpenPathValidatorImpl menuClickValidator = new MenuOpenPathValidatorImpl();
        // A new presenter is built for every view, fed from getPresenterState.
        presenter = new MenuPresenterImpl<>(viewHolder.menuView, viewHolder.tabsContentView,
                menuModel, menuClickValidator );
        presenter.onLoad(getPresenterState(savedInstanceState));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keeps the menu state in memory so a later onCreateView on this same instance can restore
        // it.
        presenterState = new AdvancedSaveState(new Bundle());
        presenter.onSave(presenterState);
    }

    @Override
    public boolean compareTo(Bundle arguments) {
        // Matches on the stage id alone; the sport id and the super result play no part.
        super.compareTo(arguments);

        String tournamentStageId = arguments.getString(ARG_TOURNAMENT_STAGE_ID);
        return this.tournamentStageId.equals(tournamentStageId);
    }

    /**
     * Order of preference: in-memory state from onDestroyView, then the bundle from
     * savedInstanceState, then an empty bundle.
     */
    private State<Bundle> getPresenterState(Bundle savedInstanceState) {
        State<Bundle> state;
        if (presenterState != null) {
            state = presenterState;
        } else {
            Bundle bundle = null;
            if (savedInstanceState != null) {
                bundle = savedInstanceState.getBundle(ARG_PRESENTER_STATE);
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            state = new AdvancedSaveState(bundle);
        }
        return state;
    }

    private void initMenu() {
        viewHolder.headerView.setCallback(new ScrollWrapperCallback(headerHeightProvider));
        viewHolder.headerView.setListView(viewHolder.tabsContentView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // presenter is null until the first onCreateView, so menu state is only stored once a view
        // has existed.
        if (presenter != null) {
            State<Bundle> state = new AdvancedSaveState(new Bundle());
            presenter.onSave(state);
            outState.putBundle(ARG_PRESENTER_STATE, state.getStorage());
        }
        outState.putSerializable(ARG_ACTIVE_SECTION,activeSection);
        outState.putInt(ARG_STANDING_INFO, standingInfo);
        outState.putInt(ARG_SPORT_ID, this.sportId);
        outState.putString(ARG_TOURNAMENT_STAGE_ID, this.tournamentStageId);
    }

    @Override
    public void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<HistoryStage> item, int requestCode) {
        HistoryStage result = item.getModel();
        String stageId = result.getTournamentStageId();
        Bundle arguments = makeArguments(this.sportId, stageId);
        String newTag = getTag(stageId);

        navigatorManager.getNavigator().addToNewStack(LeaguePageFragment.class, newTag, arguments);
    }

    @Override
    public void onCancelListViewDialog(int requestCode) {

    }

    @Override
    public void onItemChosen(Object item) {

    }

    /**
     * One data provider per section, captured by the callback below; each keeps its last data
     * until that section loads again.
     */
    private void initLoader() {

        StandingEntityDataProvider standingsDataProvider = new StandingEntityDataProvider();
        EventListEntityDataProvider resultsEntityDataProvider = new EventListEntityDataProvider();
        EventListEntityDataProvider fixturesEntityDataProvider = new EventListEntityDataProvider();

        this.loaderCallback = new LeaguePageLoaderCallback<>(loaderId, 
                new LeaguePageLoaderCallback.Callback<LeaguePageEntity>() {

            // False from createLoader until the next onLoadFinished; restartLoader requests are
            // ignored while it is false.
            boolean firstOnLoadAfterCreateCalled;
            // Makes sure the menu model gets the data provider only once, on the first result.
            boolean providerSet;

            @Override
            public void showLoading() {
                LeaguePageFragment.this.showLoading();
            }

            @Override
            public void hideLoading() {
                LeaguePageFragment.this.hideLoading();
            }

            @Override
            public void onLoadFinished(LeaguePageEntity data) {
                firstOnLoadAfterCreateCalled = true;
                if (!providerSet) {
                    providerSet = true;
                    LeaguePageFragment.this.menuModel.setData(leaguePageMenuDataProvider);
                }

                // Action bar and header are rebuilt on every result, whichever section was loaded.
                leaguePageModel = data.getLeaguePageModel();
                LeagueArchiveModel leagueArchiveModel = data.getLeagueArchiveModel();

                LeaguePageFragment.this.getActionBarModel()
                        .setLeagueName(leaguePageModel.leagueName()).setTemplateId(leaguePageModel.templateId());
                onSetActionBar();

                // The season picker is titled with the league name; the stage picker's title joins
                // league name and selected season name, e.g. "L - S" for league L and season S.
                ArchiveHolder yearsArchive = getArchiveHolder(leaguePageModel.seasons(), leaguePageModel.leagueName(), LEAGUE_ARCHIVE_YEAR);
                ArchiveHolder stagesArchive = getArchiveHolder(leagueArchiveModel,
                        String.format("%s - %s", leaguePageModel.leagueName(), yearsArchive.getName()), LEAGUE_ARCHIVE_STAGE);

                new LeaguePageHeaderPresenter<>(
                        new LeaguePageHeaderModelImpl(
                                leaguePageModel.leagueName(),
                                leaguePageModel.countryId(),
                                leaguePageModel.countryName(),
                                leaguePageModel.tournamentImage(),
                                yearsArchive,
                                stagesArchive),
                        viewHolder.leagueHeaderView
                ).onLoad(null);

                LeaguePageMenuDataProvider.SectionDataProvider sectionDataProvider;
                // Only the active section's provider gets new data; an unknown section passes null
                // on to the menu data provider.
                switch (activeSection) {
                    case STANDINGS:
                        // Recomputed on every standings load, so the tab switches between table
                        // and draw titles as the data changes.
                        standingInfo = getStandingInfo(data.getStanding());
                        standingsTab.setTitle(getStandingTabTitle(standingInfo));
                        standingsDataProvider.setStandingEntity(data.getStanding());
                        sectionDataProvider = standingsDataProvider;
                        break;
                    case RESULTS:
                        resultsEntityDataProvider.setEventListEntity(data.getResults());
                        sectionDataProvider = resultsEntityDataProvider;
                        break;
                    case FIXTURES:
                        fixturesEntityDataProvider.setEventListEntity(data.getFixtures());
                        sectionDataProvider = fixturesEntityDataProvider;
                        break;
                    default:
                        sectionDataProvider = null;
                        break;
                }

                leaguePageMenuDataProvider.onLoadFinished(sectionDataProvider);

            }

            @Override
            public void showNetworkError(boolean isError) {
                // The list is made INVISIBLE, not GONE, on error, so its layout space is kept.
                LeaguePageFragment.this.showNetworkError(isError);
                viewHolder.tabsContentView.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void restartLoader(int loaderId) {
                // Until the current loader has delivered once, restart requests from the callback
                // are dropped.
                if(firstOnLoadAfterCreateCalled){
                    LeaguePageFragment.this.getLoaderManager()
                            .restartLoader(loaderId, null, loaderManagerProxy);
                }
            }

            @Override
            public android.support.v4.content.Loader<AbstractLoader.ResponseHolder<LeaguePageEntity>> createLoader() {
                // Reads section and archive page when the loader is made, so both must be updated
                // before restartLoader is called.
                firstOnLoadAfterCreateCalled = false;

                int archivePage = 0;
                if (pageBySection.containsKey(activeSection)) {
                    archivePage = pageBySection.get(activeSection);
                }

                return new LeaguePageLoader(
                        LeaguePageFragment.this.getActivity(),
                        tournamentStageId,
                        activeSection,
                        sportId, archivePage);
            }
        }, getLoaderManager());

        // A null or unchanged section just resends the cached result; a different section resets
        // the callback and restarts the loader, which createLoader then builds for the new
        // section.
        LeaguePageMenuDataProvider.SectionUpdateListener listener = newState -> {
            if ( newState == null) {
                loaderCallback.sendLastData();
            } else {
                boolean isNewState = !newState.equals(activeSection);
                activeSection = newState;
                if(isNewState) {
                    loaderCallback.reset();
                    getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
                } else {
                    loaderCallback.sendLastData();

                }
            }
        };

        // Titled from the current standingInfo: the restored value after recreation, or the draw
        // title when it is still 0.
        standingsTab = TabFactory.make(
                getStandingTabTitle(standingInfo)
        );
        leaguePageMenuDataProvider = new LeaguePageMenuDataProvider<>(
                standingsTab,
                TabFactory.make(Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS")),
                TabFactory.make(Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES")),
                listener, new MenuFactoryImpl());
        // Must exist before any restartLoader call, since every restart passes this proxy as the
        // callbacks.
        this.loaderManagerProxy = new LoaderManagerProxy<>(loaderCallback);

    }

    private int getStandingInfo(StandingEntity standingEntity) {
        // 1 means a table exists; any other standings yield 2.
        return standingEntity.hasTab(StandingEntity.Tabs.TABLE) ? 1 : 2;
    }

    private String getStandingTabTitle(int standingInfo) {
        return standingInfo == 1 ?
                Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE") :
                Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is handed to the navigator.
        if(context instanceof Activity) {
            navigatorManager.onAttach((Activity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        navigatorManager.onDetach();
    }

    /**
     * Builds the label and click action for one archive picker from the model's stage list and
     * selected position.
     */
    private ArchiveHolder getArchiveHolder(LeagueArchiveModel leagueArchiveModel, String title, int requestCode) {
        List<DialogItem<HistoryStage>> historyStageList = leagueArchiveModel.getStages();
        PositionHolder positionHolder = leagueArchiveModel.getSelectedStagePosition();

        ArchiveHolderFactory archiveHolderFactory = new ArchiveHolderFactory();

        eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView.LeagueArchiveOnClickCallback callback = null;
        String stage = "";

        // With no stages or no selected group (-1) the label stays empty and no click callback is
        // created.
        if (!historyStageList.isEmpty() && positionHolder.getGroupPosition() != -1) {
            DialogItem<HistoryStage> dialogItem = historyStageList.get(positionHolder.getGroupPosition());

            stage = dialogItem.getTitle();
            String subStage = "";
            if (positionHolder.getChildPosition() != -1) {
                subStage = dialogItem.getChildren().get(positionHolder.getChildPosition()).getTitle();
            }

            // With a selected child the label becomes "group (child)", e.g. "A (B)"; otherwise
            // just the group title.
            stage = subStage.isEmpty() ? stage : String.format("%s (%s)", stage , subStage);

            callback = createArchiveOnClickCallback(positionHolder, title, historyStageList, requestCode);
        }

        // Whether stages exist is passed separately from the callback, which is null whenever the
        // checks above failed.
        return archiveHolderFactory.makeArchive(stage, leagueArchiveModel.hasStages(), callback);
    }

    private eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView.LeagueArchiveOnClickCallback createArchiveOnClickCallback(
            PositionHolder positionHolder, String title, List<DialogItem<HistoryStage>> historyStageList, int requestCode) {

        // The dialog is built on each click with the captured position, title and list, coloured
        // with the sport's action bar colour, and only shown when a fragment manager is available.
        return () -> {
            ListViewDialogFragment dialogFragment = new ListViewDialogFragmentFactoryImpl()
                    .createForFragment(positionHolder, 0, title, Sports.getById(sportId).getActionBarConfig().getColor(),
                            historyStageList, true, LeaguePageFragment.this, requestCode);

            if (getFragmentManager() != null)
                dialogManager.showDialog(getFragmentManager(), dialogFragment, "list_view_dialog_tag");
        };
    }

    /**
     * Holds the views bound from fragment_league_page_layout by their ids.
     */
    static class ViewHolder {

        @BindView(R.id.league_page_menu)
        MenuViewImpl menuView;
        @BindView(R.id.league_page_list)
        TabListContentView tabsContentView;
        @BindView(R.id.league_page_scroll_wrapper)
        FragmentScrollWrapperView headerView;
        @BindView(R.id.league_page_header_container)
        View headerContainer;
        @BindView(R.id.league_page_header)
        LeagueHeaderView leagueHeaderView;
        @BindView(R.id.league_page_content)
        View contentWrapper;

    }

}
