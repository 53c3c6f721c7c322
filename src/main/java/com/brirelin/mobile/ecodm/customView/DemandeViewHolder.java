/*
 * Holds the views of one request row so DemandeAdapter can fill them on each bind without
 * searching the layout again. The constructor looks up every field once, and the fields are
 * package-private so the adapter in the same package writes to them directly. A missing id leaves
 * its field null, which the adapter does not check.
 */
package com.brirelin.mobile.ecodm.customView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecodm.R;

@SuppressWarnings("all")
public class DemandeViewHolder extends RecyclerView.ViewHolder {

	CustomFontTextView lblCommune;
	CustomFontTextView detailCommune;		
	CustomFontTextView lblDetenteur;
	CustomFontTextView detailDetenteur;
	CustomFontTextView detailService;
	CustomFontTextView detailTypeDemande;
	CustomFontTextView detailDate;
	CustomFontTextView detailCommentaire;
	CustomFontTextView detailAdresse;
	RecyclerView photoRecyclerView;


	public DemandeViewHolder(View view) {
		super(view);

		// Each field requires the layout to declare that id with exactly this view type. A
		// different type throws ClassCastException when the holder is created.
		lblCommune = view.findViewById(R.id.lblCommune);
		detailCommune = view.findViewById(R.id.detailCommune);
		lblDetenteur = view.findViewById(R.id.lblDetenteur);
		detailDetenteur = view.findViewById(R.id.detailDetenteur);
		detailService = view.findViewById(R.id.detailService);
		detailTypeDemande = view.findViewById(R.id.detailTypeDemande);
		detailDate = view.findViewById(R.id.detailDate);
		detailCommentaire = view.findViewById(R.id.detailCommentaire);
		detailAdresse = view.findViewById(R.id.detailAdresse);
		// photoRecyclerView receives its layout manager and adapter from DemandeAdapter during
		// binding, not here.
		photoRecyclerView = view.findViewById(R.id.photoRecyclerView);

	}
}
