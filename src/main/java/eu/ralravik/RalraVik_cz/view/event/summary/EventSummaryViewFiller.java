/*
 * Builds or reuses the odds box for one bookmaker row in the event summary and fills it with data.
 * The first build inflates the box layout and one bet-type stub, puts live or static odds buttons
 * into their placeholders, and caches every child view in a BookmakerViewHolder stored as the
 * view's tag. Later calls with a recycled view skip that step and only refill. Each fill sets the
 * logo, the odds buttons with their winner highlight, the live-bet strip and the title. The
 * DETAIL_ODDS_AFFILIATE_ENABLE config flag decides whether the logo is shown, whether clicks open
 * bookmaker links and whether the box stays enabled.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.updater.BookmakerImageUrlResolverFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecorator;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecoratorFactory;
import eu.ralravik.RalraVik_cz.view.EventOddsViewFiller;
import eu.ralravik.RalraVik_cz.view.PlaceholderView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogManager;

public class EventSummaryViewFiller extends ViewFiller {

    /**
     * Label width for the four TWP buttons: 54 converted to pixels once, when the class loads, and
     * passed to setBetTypeText in fillOddsButtons.
     */
    private static final int TWP_BET_TYPE_SIZE = Common.dimensionToPx(54);

    /**
     * Logo width requested from the image URL resolver for the summary logo.
     */
    private static final int SUMMARY_IMAGE_WIDTH_IN_DP = 80;

    /**
     * One shared decorator for all rows; the Picasso target uses it to turn each loaded logo
     * bitmap into a rounded drawable.
     */
    private static final ImageRoundedDecorator decorator = new ImageRoundedDecoratorFactory().makeMoreRoundedDecorator();

    /**
     * The config flag is read when the click happens, not when the listener is attached. The
     * clicked view's parent must be an AbstractBetButton, which builds the link for the given
     * origin. Odds buttons pass a null origin. Nothing happens when the parent gives back no URL.
     */
    private static View.OnClickListener getOddsButtonListener(final BookmakerClickOrigin origin) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE) && v.getParent() instanceof AbstractBetButton) {
                    Uri url = ((AbstractBetButton) v.getParent()).getUrl(origin);
                    if (url != null) {
                        navigateToBookmaker(v.getContext(), url);
                    }
                }
            }
        };
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity. The
     * debug message is built inside a closure handed to the logger.
     */
    private static void navigateToBookmaker(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Kocka.log(Level.DEBUG, new LogManager.Closure() {
            @Override
            public void execute(LogManager logManager) {
                logManager.log("ODDS_URL: " + uri);
            }
        });
    }

    /**
     * Returns null when the box has no placeholder with buttonId, and the final loop in
     * fillOddsButtons skips null buttons. Live boxes get a LiveOddsBetButton. Otherwise a
     * StaticOddsBetButton is told whether the event has started, and that choice later sets its
     * click origin.
     */
    private static OddsBetButton makeOddsBetButton(View parent, int buttonId, boolean liveOdds, boolean hasEventStarted) {
        PlaceholderView placeholderView = (PlaceholderView) parent.findViewById(buttonId);

        AbstractOddsBetButton button = null;

        if (placeholderView != null) {
            if (liveOdds) {
                button = new LiveOddsBetButton(context);
            } else {
                StaticOddsBetButton staticButton = new StaticOddsBetButton(context);
                staticButton.setEventHasStarted(hasEventStarted);
                button = staticButton;
            }
            placeholderView.setView(button);
        }

        return button;
    }

    public static View fillBookmakerView(LayoutInflater inflater, View boxView, ViewGroup parent, BookmakerRow bookmaker, boolean isLiveOdds) {
        BookmakerViewHolder hold;

        // A new box is inflated when there is no recycled view, when its tag is not a holder, or
        // when the holder was built for the other live or static mode. Live and static boxes hold
        // different button classes, so they can't be reused for each other.
        if (boxView == null || !(boxView.getTag() instanceof BookmakerViewHolder) || ((BookmakerViewHolder) boxView.getTag()).isLiveOdds != isLiveOdds) {

            hold = new BookmakerViewHolder();

            boxView = inflater.inflate(R.layout.fragment_event_detail_tab_summary_bookmaker_info_layout, parent, false);

            // Exactly one stub is inflated, chosen by bet type. This runs before the lookups below
            // so the views it adds can be found by id.
            switch (bookmaker.getBetType()) {
                case TWP:
                    ((ViewStub) boxView.findViewById(R.id.bookmaker_info_odds_twp)).inflate();
                    break;
                case T1X2:
                    ((ViewStub) boxView.findViewById(R.id.bookmaker_info_odds_1x2)).inflate();
                    break;
                default:
                    ((ViewStub) boxView.findViewById(R.id.bookmaker_info_odds_default)).inflate();
                    break;
            }
            hold.oddsWrapper = (LinearLayout) boxView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_linearlayout_wrapper);

            // The event counts as started for any stage other than scheduled, for example live or
            // finished.
            hold.btnOdd1 = makeOddsBetButton(boxView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd1, isLiveOdds, bookmaker.getEventStage() != EventStageType.scheduled.getId());
            hold.btnOdd2 = makeOddsBetButton(boxView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd2, isLiveOdds, bookmaker.getEventStage() != EventStageType.scheduled.getId());
            hold.btnOdd3 = makeOddsBetButton(boxView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd3, isLiveOdds, bookmaker.getEventStage() != EventStageType.scheduled.getId());
            hold.btnOdd4 = makeOddsBetButton(boxView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd4, isLiveOdds, bookmaker.getEventStage() != EventStageType.scheduled.getId());

            hold.image = (BookmakerLogoButton) boxView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_imageview_bookmaker);
            hold.fakeLogoImage = boxView.findViewById(R.id.fake_logo);

            hold.flBetContainer = (FrameLayout) boxView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_framelayout_bet_container);
            hold.btnBetLive = (BetLiveButton) boxView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_button_bet_live);
            hold.boxTitle = (TextView) boxView.findViewById(R.id.title);
            hold.isLiveOdds = isLiveOdds;

            // Keeping the holder as the tag is what lets the reuse branch skip inflation and every
            // findViewById.
            boxView.setTag(hold);

        } else {
            hold = ((BookmakerViewHolder) boxView.getTag());
        }

        if (Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE)) {
            if (hold.fakeLogoImage != null)
            {
                hold.fakeLogoImage.setVisibility(View.VISIBLE);
            }
            hold.image.setVisibility(View.VISIBLE);
            hold.image.setOnClickListener(getOddsButtonListener(BookmakerClickOrigin.ANDROID_DETAIL_LOGO));
            hold.image.setBookmakerRow(bookmaker);
            final BookmakerLogoButton logoButton = hold.image;
            // Picasso keeps only a weak reference to a Target, so the target is also stored on the
            // logo button to keep it alive until the load ends. A failed load leaves whatever
            // drawable the button already shows.
            logoButton.picassoTarget = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    RoundedBitmapDrawable roundedDrawable = decorator.createRoundedBitmapDrawable(bitmap, context.getResources());
                    logoButton.setImageDrawable(roundedDrawable);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {}

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
            };

            // The URL asks for a logo 80 dp wide for this bookmaker id.
            PicassoCustom.getInstance().getWrapper()
                    .load(
                            BookmakerImageUrlResolverFactory.INSTANCE.make().getImageUrlforSummary(SUMMARY_IMAGE_WIDTH_IN_DP, bookmaker.getBookmakerId()),
                            logoButton.picassoTarget,
                            EventOddsViewFiller.getBookmakerImageFileName(bookmaker.getBookmakerId())
                    );

        } else {
            // Affiliation off: the logo and its placeholder are hidden, so the box shows odds
            // only.
            if (hold.fakeLogoImage != null)
            {
                hold.fakeLogoImage.setVisibility(View.GONE);
            }
            hold.image.setVisibility(View.GONE);
        }

        // Odds are filled on every call, including for a recycled box, so a reused view never
        // shows the previous row's values.
        fillOddsButtons(bookmaker, hold);

        // The live-bet strip is shown only when the row has a live bet button. Its clicks report
        // the live-betting-strip origin.
        if (bookmaker.hasLiveBetButton()) {
            hold.flBetContainer.setVisibility(View.VISIBLE);
            hold.btnBetLive.setBookmakerRow(bookmaker);
            hold.btnBetLive.setOnClickListener(getOddsButtonListener(BookmakerClickOrigin.ANDROID_LIVE_BETTING_STRIP));
        } else {
            hold.flBetContainer.setVisibility(View.GONE);
        }
        if (isLiveOdds) {
            hold.boxTitle.setText(Translate.get("TRANS_LIVE_ODDS"));
        } else {
            hold.boxTitle.setText(Translate.get("TRANS_ODDS"));
        }
        // With affiliation off the whole box is disabled.
        if (!Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE)) {
            boxView.setEnabled(false);
        }

        return boxView;
    }

    /**
     * Places the row's four odds on the buttons according to bet type, then wires clicks and the
     * winner highlight. All four odds are formatted up front, even though the default layout uses
     * only two.
     */
    private static void fillOddsButtons(BookmakerRow bookmaker, BookmakerViewHolder hold) {
        String strOdd0 = OddsFormater.getFormatedOdd(bookmaker.odd0());
        String strOdd1 = OddsFormater.getFormatedOdd(bookmaker.odd1());
        String strOdd2 = OddsFormater.getFormatedOdd(bookmaker.odd2());
        String strOdd3 = OddsFormater.getFormatedOdd(bookmaker.odd3());

        switch (bookmaker.getBetType()) {
            // TWP fills four buttons in the order odd1, odd0, odd2, odd3, with bet types 1 to 4.
            // Their labels come from the sport's translations 22 to 25 and use the fixed TWP label
            // width.
            case TWP: {
                Sport sp = Sports.getById(bookmaker.sportId());

                hold.btnOdd1.setOddIsAvailable(bookmaker.odd1Available());
                hold.btnOdd1.setOddsValue(strOdd1);
                hold.btnOdd1.setBetTypeText(sp.getTrans(22), TWP_BET_TYPE_SIZE);
                hold.btnOdd1.setBetType(1);
                hold.btnOdd1.setOddChange(bookmaker.odd1Change());

                hold.btnOdd2.setOddIsAvailable(bookmaker.odd0Available());
                hold.btnOdd2.setOddsValue(strOdd0);
                hold.btnOdd2.setBetTypeText(sp.getTrans(23), TWP_BET_TYPE_SIZE);
                hold.btnOdd2.setBetType(2);
                hold.btnOdd2.setOddChange(bookmaker.odd0Change());

                hold.btnOdd3.setOddIsAvailable(bookmaker.odd2Available());
                hold.btnOdd3.setOddsValue(strOdd2);
                hold.btnOdd3.setBetTypeText(sp.getTrans(24), TWP_BET_TYPE_SIZE);
                hold.btnOdd3.setBetType(3);
                hold.btnOdd3.setOddChange(bookmaker.odd2Change());

                hold.btnOdd4.setOddIsAvailable(bookmaker.odd3Available());
                hold.btnOdd4.setOddsValue(strOdd3);
                hold.btnOdd4.setBetTypeText(sp.getTrans(25), TWP_BET_TYPE_SIZE);
                hold.btnOdd4.setBetType(4);
                hold.btnOdd4.setOddChange(bookmaker.odd3Change());

                break;
            }
            // In 1X2 the middle button holds odd0, the draw. It has bet type 3 and URL outcome
            // "x", while the third button holds odd2 with bet type 2, so bet type numbers do not
            // follow button position.
            case T1X2:
                hold.btnOdd1.setOddIsAvailable(bookmaker.odd1Available());
                hold.btnOdd1.setOddsValue(strOdd1);
                hold.btnOdd1.setBetTypeText("1");
                hold.btnOdd1.setBetType(1);
                hold.btnOdd1.setOddChange(bookmaker.odd1Change());

                hold.btnOdd2.setOddIsAvailable(bookmaker.odd0Available());
                hold.btnOdd2.setOddsValue(strOdd0);
                hold.btnOdd2.setBetTypeText(Translate.get("TRANS_ODDS_TYPE_0"));
                hold.btnOdd2.setBetType(3);
                hold.btnOdd2.setOutcomeForUrl("x");
                hold.btnOdd2.setOddChange(bookmaker.odd0Change());

                hold.btnOdd3.setOddIsAvailable(bookmaker.odd2Available());
                hold.btnOdd3.setOddsValue(strOdd2);
                hold.btnOdd3.setBetTypeText("2");
                hold.btnOdd3.setBetType(2);
                hold.btnOdd3.setOddChange(bookmaker.odd2Change());

                break;
            // Two-way layout: odd0 goes on button 1 (type 1) and odd2 on button 2 (type 2). odd1
            // is not shown.
            default:
                hold.btnOdd1.setOddIsAvailable(bookmaker.odd0Available());
                hold.btnOdd1.setOddsValue(strOdd0);
                hold.btnOdd1.setBetTypeText("1");
                hold.btnOdd1.setBetType(1);
                hold.btnOdd1.setOddChange(bookmaker.odd0Change());

                hold.btnOdd2.setOddIsAvailable(bookmaker.odd2Available());
                hold.btnOdd2.setOddsValue(strOdd2);
                hold.btnOdd2.setBetTypeText("2");
                hold.btnOdd2.setBetType(2);
                hold.btnOdd2.setOddChange(bookmaker.odd2Change());

                break;
        }

        // A button is highlighted when its bet type equals oddsWinner, the winner is filled, and
        // the stage is neither retired nor walkover. Example: a 1X2 row with oddsWinner 3 selects
        // the middle draw button.
        int oddsWinner = bookmaker.oddsWinner();
        boolean isOddsAffiliationEnabled = Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE);

        OddsBetButton[] buttons = {hold.btnOdd1, hold.btnOdd2, hold.btnOdd3, hold.btnOdd4};

        // Buttons not created for this layout are null and are skipped. Selection is set in both
        // branches so a recycled box loses any old highlight.
        for (OddsBetButton button : buttons) {
            if (button != null) {
                button.setBookmakerRow(bookmaker);
                if (isOddsAffiliationEnabled) {
                    button.setOnClickListener(getOddsButtonListener(null));
                }
                if (button.getBetType() == oddsWinner && bookmaker.oddsWinnerFilled()
                        && bookmaker.getEventStage() != EventStage.retired.getId()
                        && bookmaker.getEventStage() != EventStage.walkover.getId()) {
                    button.setSelected(true);
                } else {
                    button.setSelected(false);
                }
            }
        }
    }

    /**
     * Cached child views of one box, stored as its tag. isLiveOdds records which button class was
     * built, and the reuse check compares it with the requested mode. The odds button fields are
     * null when the layout has no placeholder for them.
     */
    static class BookmakerViewHolder {

        BookmakerLogoButton image;
        FrameLayout flBetContainer;
        BetLiveButton btnBetLive;
        TextView boxTitle;
        boolean isLiveOdds;

        OddsBetButton btnOdd1;
        OddsBetButton btnOdd2;
        OddsBetButton btnOdd3;
        OddsBetButton btnOdd4;

        View fakeLogoImage;

        LinearLayout oddsWrapper;
    }
}
