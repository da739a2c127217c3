/*
 * Holds the views of one team row in a standings table: rank tile, team image, name, live score
 * and a list of further stat columns. ButterKnife fills the annotated fields in the constructor.
 * columns is not bound and has to be supplied through setColumns. The getters and setters let
 * callers read or swap any of these views.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.SpriteMapView;

import java.util.List;

public final class EventStandingRowViewHolder {
	@BindView(R.id.llTeamContainer)
	public LinearLayout teamContainer;
	@BindView(R.id.tvRank)
	public TextView rank;
	@BindView(R.id.smvTeamImage)
	public SpriteMapView smvTeamImage;
	@BindView(R.id.tvTeamName)
	public TextView teamName;
	@BindView(R.id.liveMatchScore)
	public TextView liveMatchScore;

	/**
	 * Not touched by binding or unbinding; it stays null until setColumns is called.
	 */
	public List<? extends TextView> columns;

	private View root;

	public EventStandingRowViewHolder(View root) {
		this.root = root;
		ButterKnife.bind(this, this.root);
		// Runs after binding, since rank is null until ButterKnife has filled it.
		// Mutated, so recolouring this row's tile leaves the tiles of other rows as they are.
		rank.setBackground(ContextCompat.getDrawable(this.root.getContext(), R.drawable.bg_6dp_rect).mutate());
	}

	public final View getRoot() {
		return root;
	}

	/**
	 * Swapping root doesn't rebind: the view fields and the rank background set in the constructor
	 * keep pointing at the old root's views.
	 */
	public final void setRoot(View root) {
		this.root = root;
	}

	public final LinearLayout getTeamContainer() {
		return teamContainer;
	}

	public final void setTeamContainer(LinearLayout teamContainer) {
		this.teamContainer = teamContainer;
	}

	public final TextView getRank() {
		return rank;
	}

	public final void setRank(TextView rank) {
		this.rank = rank;
	}

	public final SpriteMapView getSmvTeamImage() {
		return smvTeamImage;
	}

	public final void setSmvTeamImage(SpriteMapView smvTeamImage) {
		this.smvTeamImage = smvTeamImage;
	}

	public final TextView getTeamName() {
		return teamName;
	}

	public final void setTeamName(TextView teamName) {
		this.teamName = teamName;
	}

	public final TextView getLiveMatchScore() {
		return liveMatchScore;
	}

	public final void setLiveMatchScore(TextView liveMatchScore) {
		this.liveMatchScore = liveMatchScore;
	}

	/**
	 * The cast only changes the static element type; the list itself is returned as stored.
	 */
	@SuppressWarnings("unchecked")
	public final List<TextView> getColumns() {
		return (List<TextView>) columns;
	}

	public final void setColumns(List<? extends TextView> columns) {
		this.columns = columns;
	}
}
