/*
 * Holds the odds for one event as tabbed lists, with a menu of tabs and maps from each tab to the
 * items shown under it. Header and Row are those items: each reports a fixed view type and passes
 * itself to EventOddsViewFiller to build its view. HeaderCell and OddsCell carry only strings. The
 * nested classes are inner (non-static), so each Header, Row or cell must be created through an
 * enclosing EventOddsModel instance.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventOddsViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

public class EventOddsModel {
	public Tab keyParsedMenuTab;
	public Tab parsedMenuTab;
	public Menu parsedMenu;
	/**
	 * Maps a tab to its ordered list items; dataList below has the same shape.
	 */
	public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;

	public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList;

	public Menu menu;
	public Header oddsGroupHeader;
	public Row parsedRow;

	/**
	 * The constructor creates all three cells, so a new Header never has a null cell and each
	 * label starts as an empty string.
	 */
	public class Header implements TabFragment.TabListableInterface {
		public Header() {
			firstCell = new HeaderCell();
			secondCell = new HeaderCell();
			thirdCell  = new HeaderCell();
		}
		public String title;
		public HeaderCell firstCell;
		public HeaderCell secondCell;
		public HeaderCell thirdCell;

		@Override
		public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
		}

		@Override
		public TabFragment.TabListableInterface.ViewType getViewType() {
			return TabFragment.TabListableInterface.ViewType.ODDS_HEADER;
		}

		@Override
		public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
			return EventOddsViewFiller.fillHeaderView(detailTabSettings.inflater(), detailTabSettings.convertView(), detailTabSettings.parent(), this);
		}

	}

	public class HeaderCell {
		public HeaderCell() {
			label = "";
		}
		public String label;
	}

	/**
	 * Like Header, the constructor fills all three odds cells with empty cells; bookmaker and
	 * sport fields keep Java defaults (null, 0) until set.
	 */
	public class Row implements TabFragment.TabListableInterface {
		public Row() {
			oddsCellFirst  = new OddsCell();
			oddsCellSecond = new OddsCell();
			oddsCellThird  = new OddsCell();
		}
		public OddsCell oddsCellFirst;
		public OddsCell oddsCellSecond;
		public OddsCell oddsCellThird;

		public String bookmakerName;
		public String bonus;
		public int sportId;
		public int bookmakerId;

		@Override
		public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
		}

		@Override
		public TabFragment.TabListableInterface.ViewType getViewType() {
			return TabFragment.TabListableInterface.ViewType.ODDS_ROW;
		}

		@Override
		public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
			return EventOddsViewFiller.fillRowView(detailTabSettings.inflater(), detailTabSettings.convertView(), detailTabSettings.parent(), this);
		}
	}

	public class OddsCell {
		/**
		 * Package-private, so outside code must use the two-argument constructor; it leaves both
		 * strings empty rather than null.
		 */
		OddsCell() {
			imagePrefix = "";
			value = "";
		}
		/**
		 * The prefix is kept only when value is not exactly "1.00": ("up", "1.00") leaves
		 * imagePrefix "" and value "1.00", while ("up", "2.10") keeps "up". A null value is stored
		 * as null and keeps the prefix, since "1.00".equals(null) is false.
		 */
		public OddsCell(String imagePrefix, String value) {
			this();
			if (!"1.00".equals(value)) {
				this.imagePrefix = imagePrefix;
			}
			this.value = value;
		}

		public String imagePrefix;
		public String value;
	}
}
