/*
 * Holds the views of a standings table header row: an optional division block, a group title, the
 * container for column labels, two fixed column labels and a list of further column labels. The
 * constructor binds the annotated fields from the given root with ButterKnife. columns is not
 * annotated, so it must be supplied through setColumns before
 * EventStandingRowHeaderViewHolderFiller runs, since the filler loops over it.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

import java.util.List;

public final class EventStandingRowHeaderViewHolder {
	@BindView(R.id.headerDivisionContainer)
	public LinearLayout headerDivisionContainer;
	@BindView(R.id.tvHeaderDivisionType)
	public TextView headerDivision;
	@BindView(R.id.tvHeader)
	public TextView header;
	@BindView(R.id.tableHeaderLabel)
	public LinearLayout headerContainer;

	@BindView(R.id.columnLabel_0)
	public TextView columnLabel0;

	@BindView(R.id.columnLabel_1)
	public TextView columnLabel1;

	/**
	 * Labels for columns from index 2 on; the i-th entry receives label i + 2 during filling.
	 */
	public List<? extends TextView> columns;

	private View root;

	public EventStandingRowHeaderViewHolder(View root) {
		this.root = root;
		ButterKnife.bind(this, this.root);
	}

	public final View getRoot() {
		return root;
	}

	/**
	 * Replaces the stored root only; the bound fields keep pointing into the old root until they
	 * are set again.
	 */
	public final void setRoot(View root) {
		this.root = root;
	}

	public final LinearLayout getHeaderDivisionContainer() {
		return headerDivisionContainer;
	}

	public final void setHeaderDivisionContainer(LinearLayout headerDivisionContainer) {
		this.headerDivisionContainer = headerDivisionContainer;
	}

	public final TextView getHeaderDivision() {
		return headerDivision;
	}

	public final void setHeaderDivision(TextView headerDivision) {
		this.headerDivision = headerDivision;
	}

	public final TextView getHeader() {
		return header;
	}

	public final void setHeader(TextView header) {
		this.header = header;
	}

	public final LinearLayout getHeaderContainer() {
		return headerContainer;
	}

	public final void setHeaderContainer(LinearLayout headerContainer) {
		this.headerContainer = headerContainer;
	}

	public final TextView getColumnLabel0() {
		return columnLabel0;
	}

	public final void setColumnLabel0(TextView columnLabel0) {
		this.columnLabel0 = columnLabel0;
	}

	public final TextView getColumnLabel1() {
		return columnLabel1;
	}

	public final void setColumnLabel1(TextView columnLabel1) {
		this.columnLabel1 = columnLabel1;
	}

	/**
	 * Casts the wildcard list so callers can read its entries as plain TextView.
	 */
	@SuppressWarnings("unchecked")
	public final List<TextView> getColumns() {
		return (List<TextView>) columns;
	}

	public final void setColumns(List<? extends TextView> columns) {
		this.columns = columns;
	}
}
