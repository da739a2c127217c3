/*
 * Appends typed rows to an EventListDataProviderBuilder: league headers and sub-headers, events,
 * ranking and top-league links, sport and day section headers, and delimiters. Each row is stored
 * as a view type, a model and the ConvertViewManager that renders it, in the order the methods are
 * called. Event managers are cached per layout and config pair for the life of this instance. The
 * ranking-link, top-league-link and sport-section managers are built on first use and reused
 * afterwards. League headers and sub-headers get their managers from the dependency resolvers, and
 * the day section builds a fresh manager on each call.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.util.Pair;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.DaySectionModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.DaySectionTitleFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.DaySectionTitleHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.SportSectionFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.section.SportSectionHolder;
import eu.ralravik.RalraVik_cz.view.event.list.league.LinkRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.league.RankingLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.RankingLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.list.league.TopLeagueLinkFiller;
import eu.ralravik.RalraVik_cz.view.event.list.league.TopLeagueLinkModelTransformer;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

import java.util.HashMap;
import java.util.Map;

public class DataProviderRowManager {
	
	/**
	 * Events that share a layout and config reuse one manager instead of building a new one for
	 * each row.
	 */
	private final Map<EventListEntity.EventEntityConvertViewKey, ConvertViewManager<EventEntity>> eventsConvertViewManagerMap = new HashMap<>();

	public void addRankingLinkToList(EventListDataProviderBuilder builder, LeagueEntity leagueEntity) {
		builder.add(EventListAdapter.ViewType.RANKINGS_LINK, leagueEntity, getRankingLinkConvertViewManager());
	}

    public void addLeagueRowWithDelimiter(EventListDataProviderBuilder builder, LeagueEntity leagueEntity) {
        // Both the view type and the manager come from the league-header entry of the resolver for
        // this league's dependency config.
        Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>> resolverPair = Dependency.getForConfig(DependencyConfig.forLeague(leagueEntity))
                .convertViewManagerResolver().forEventListLeagueHeader();
        builder.add(resolverPair.first, leagueEntity, resolverPair.second);
    }

    /**
     * Tries a column sub-header chosen by the league's layout type, its stage type id and its
     * national flag. If the layout type, the stage layout or the resolved column manager is null,
     * it falls back to the generic sub-header. The result can still be null if that fallback is
     * null, which is why the caller checks it.
     */
    private ConvertViewManager<LeagueEntity> getSubheaderForLeague(LeagueEntity leagueEntity) {
        EventListLayoutType layoutType = leagueEntity.getDependencyResolver().getEventListLayoutType(leagueEntity.getEventLayoutTypeId());
        ConvertViewManager<LeagueEntity> subHeader = null;
        if (layoutType != null) {
            EventListLayoutType.LayoutType stageLayout = layoutType.getStageLayout(leagueEntity.getModel().stageTypeId, leagueEntity.isNational());
            if (stageLayout != null) {
                subHeader = leagueEntity.getDependencyResolver().convertViewManagerResolver()
                        .forEventListSubHeaderRowColumns(stageLayout.getLeagueHeaderType());
            }
        }
        if (subHeader == null) {
            subHeader = leagueEntity.getDependencyResolver().convertViewManagerResolver().forEventListSubHeaderRow();
        }
	    return subHeader;
	}

    /**
     * The layout depends on the config, so one entity can map to different layouts and managers
     * under different configs. The event id is also recorded in the builder's id set.
     */
    public void addEventToProvider(EventListDataProviderBuilder builder, EventEntity eventEntity, EventListConvertViewManagerConfig config) {
        final Layout layout = eventEntity.getLayout(config);
        builder.add(layout.getType(), eventEntity, getLazyConvertViewManager(config, layout));
        builder.addEventId(eventEntity.getId());
    }

    private ConvertViewManager<EventEntity> getLazyConvertViewManager(EventListConvertViewManagerConfig config, Layout layout) {
        // Lookup and store both go through EventEntityConvertViewKey, so a cache hit depends on
        // how that key compares layouts and configs.
        ConvertViewManager<EventEntity> convertViewManager = EventListEntity.EventEntityConvertViewKey.getFromMap(eventsConvertViewManagerMap, layout, config);
        if (convertViewManager == null) {
            convertViewManager = layout.makeConvertViewManager(config);
            // The message is built inside the callback, so the string concatenation runs only when
            // the logger calls onEnabled.
            Kocka.log(Level.DEBUG, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Create convertViewManager for layout: '"+ layout + "' config: '"+config+"'");
                }
            });
            eventsConvertViewManagerMap.put(new EventListEntity.EventEntityConvertViewKey(layout, config), convertViewManager);
        }
        return convertViewManager;
    }

    public void addTopLeagueLinkToList(EventListDataProviderBuilder builder, LeagueEntity leagueEntity) {
		builder.add(EventListAdapter.ViewType.TOP_LEAGUE_LINK, leagueEntity, getTopLeagueLinkConvertViewManager());
	}

	private ConvertViewManager<LeagueEntity>  rankingLinkConvertViewManager;

	/**
	 * On first call, builds a manager from RankingLinkFiller, a LinkRowHolder factory and the
	 * table-footer layout, then wraps it with RankingLinkModelTransformer in a
	 * ModelTransformConvertViewManager. Later calls return the cached instance.
	 */
	private ConvertViewManager<LeagueEntity> getRankingLinkConvertViewManager() {
		if (rankingLinkConvertViewManager == null) {
			RankingLinkFiller rowFiller = new RankingLinkFiller();
			ClassViewHolderFactory rowHolderFactory = new ClassViewHolderFactory<>(LinkRowHolder.class);
			InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_event_list_table_foooter_layout);
			ConvertViewManagerImpl rowConvertViewGetter = new ConvertViewManagerImpl<>(rowFiller, rowHolderFactory, viewFactory);

			RankingLinkModelTransformer modelTransformer = new RankingLinkModelTransformer();
			rankingLinkConvertViewManager = new ModelTransformConvertViewManager(modelTransformer, rowConvertViewGetter);
		}
		return rankingLinkConvertViewManager;
	}

    private ConvertViewManager<LeagueEntity>  topLeagueLinkConvertViewManager;

	/**
	 * Built the same way as the ranking link but with TopLeagueLinkFiller, the top-league layout
	 * and TopLeagueLinkModelTransformer; the LinkRowHolder class is shared.
	 */
	private ConvertViewManager<LeagueEntity> getTopLeagueLinkConvertViewManager() {
		if (topLeagueLinkConvertViewManager == null) {
            final TopLeagueLinkModelTransformer modelTransformer = new TopLeagueLinkModelTransformer();

            final TopLeagueLinkFiller rowFiller = new TopLeagueLinkFiller();
			final ClassViewHolderFactory rowHolderFactory = new ClassViewHolderFactory<>(LinkRowHolder.class);
			final InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_event_list_topleague_layout);
			final ConvertViewManager cvm = new ConvertViewManagerImpl<>(rowFiller, rowHolderFactory, viewFactory);

			topLeagueLinkConvertViewManager = new ModelTransformConvertViewManager(modelTransformer, cvm);
		}
		return topLeagueLinkConvertViewManager;
	}

    private ConvertViewManager<Sport> sportSectionConvertView;

    /**
     * Returns false and adds nothing when SportSectionViewFiller rejects the sport. Otherwise the
     * shared manager is created on the first accepted sport, and the method returns true.
     */
    public boolean addSportSectionToList(Sport sport, EventListDataProviderBuilder builder) {
        if (!SportSectionViewFiller.canAddSectionView(sport)) {
            return false;
        }
        if (sportSectionConvertView == null) {
            sportSectionConvertView = new ConvertViewManagerImpl<>(new SportSectionFiller(),
                new ClassViewHolderFactory<>(SportSectionHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_list_sport_layout));
        }
        builder.add(EventListAdapter.ViewType.SPORT_SECTION_HEADER, sport, sportSectionConvertView);
        return true;
    }

    /**
     * Not cached: each day section gets its own manager, with a filler bound to the
     * TimeZoneProviderImpl singleton.
     */
    public void addDaySectionTitleToList(EventListDataProviderBuilder builder, DaySectionModel daySectionModel) {
        builder.add(EventListAdapter.ViewType.MY_TEAMS_DAY_SECTION_HEADER, daySectionModel,
                new ConvertViewManagerImpl<>(
                        new DaySectionTitleFiller(TimeZoneProviderImpl.getInstance()),
                        new ClassViewHolderFactory<>(DaySectionTitleHolder.class),
                        new InflaterViewFactory(R.layout.fragment_event_list_my_teams_day_section_layout)
                ));
    }

    /**
     * The row is skipped when no sub-header manager resolves, so a league may end up without a
     * sub-header.
     */
    public void addNonClickableSubheaderForLeague(EventListDataProviderBuilder builder, LeagueEntity leagueEntity) {
        final ConvertViewManager<LeagueEntity> subheader = getSubheaderForLeague(leagueEntity);
        if (subheader != null) {
            builder.add(EventListAdapter.ViewType.NON_CLICKABLE_SUBHEADER, leagueEntity,
                    subheader);
        }
    }

    public void addLeagueHeaderWithGrayFullDescription(EventListDataProviderBuilder builder, LeagueEntity leagueEntity) {
        // The manager is resolved from the league's sport config, not from its league config as in
        // the other league rows.
        builder.add(EventListAdapter.ViewType.PARTICIPAN_PAGE_LEAGUE_HEADER, leagueEntity,
                Dependency.getForConfig(DependencyConfig.forSport(leagueEntity.getSport()))
                        .convertViewManagerResolver().forParticipantPageLeagueHeader());
    }

    /**
     * Kept here so callers can build a whole list through this manager; the delimiter row itself
     * is made by the builder.
     */
    public void addDelimiter(EventListDataProviderBuilder builder) {
        builder.addDelimiter();
    }
}
