/*
 * Binds each Demande to a card built from recyclerview_demande_item, showing its location,
 * service, type, date, comment and address, plus a horizontal strip of images. The strip combines
 * thumbnails found in the request's own folder under the app's external files directory with the
 * documents Utils.getListDocDemande returns for its key, and hands all the paths to an
 * ImageAdapter.
 */
package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.dao.DocDemande;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.Utils;

import java.io.File;
import java.util.List;

@SuppressWarnings("all")
public class DemandeAdapter extends RecyclerView.Adapter<DemandeViewHolder> {

	private Context mContext;
	private List<Demande> mDemandeList;

	public DemandeAdapter(Context context, List<Demande> demandeList) {
		this.mContext = context;
		this.mDemandeList = demandeList;
	}

	@Override
	public DemandeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recyclerview_demande_item, parent, false);
		DemandeViewHolder holder = new DemandeViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(DemandeViewHolder holder, int position) {

		final Demande demande = mDemandeList.get(position);
		// Image paths are built under this directory; when external storage is unavailable it is
		// null and the row is left unbound, so a recycled holder keeps what it last showed.
		final File rootFolder = mContext.getExternalFilesDir(null);
		if (rootFolder == null) {
			return;
		}
		final String folderDemande = rootFolder.getAbsolutePath();

		if (demande != null) {

			// A non-empty postal code shows the commune line, for example "Lyon (69001)", and
			// hides lblDetenteur and detailDetenteur; an empty one does the reverse, showing
			// "Aucun" when the chantier number is also empty.
			if (!demande.getCodePostal().equals("")) {
				holder.lblCommune.setVisibility(View.VISIBLE);
				holder.detailCommune.setVisibility(View.VISIBLE);
				holder.lblDetenteur.setVisibility(View.GONE);
				holder.detailDetenteur.setVisibility(View.GONE);
				holder.detailCommune.setText(demande.getVille() + " (" + demande.getCodePostal() + ")");
			} else {
				holder.lblCommune.setVisibility(View.GONE);
				holder.detailCommune.setVisibility(View.GONE);
				holder.lblDetenteur.setVisibility(View.VISIBLE);
				holder.detailDetenteur.setVisibility(View.VISIBLE);
				holder.detailDetenteur.setText(demande.getNumChantier().equals("") ? "Aucun" : demande.getNumChantier());
			}
			holder.detailService.setText(demande.getLibelleServiceLite());
			holder.detailTypeDemande.setText(demande.getLibelleTypeDemandeEcoGED());
			holder.detailDate.setText(demande.getDate() + " " + demande.getHeure());
			holder.detailCommentaire.setText(demande.getCommentaire());
			holder.detailAdresse.setText(demande.getAdresse() + " " + demande.getCodePostal() + " " + demande.getVille());


			List<DocDemande> docDemandeList = Utils.getListDocDemande(demande.getClefDemande());
			holder.photoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			holder.photoRecyclerView.setItemAnimator(new DefaultItemAnimator());

			// Get list of image captured in photoRecycler View
			List<String> listPhotoEtSigne = Utils.getListImagesNonConforme(folderDemande + "/" + demande.getClefHasard() + "/thumb/", false, true);
			Log.e(Parameters.TAG_ECODM, "getListImagesNonConforme - listPhotoEtSigne.size = " + listPhotoEtSigne.size());

			// Get List of Documents
			for (DocDemande docDemande : docDemandeList) {
				// Document paths are appended to the list returned for the thumbnails, so that
				// list must be modifiable; documents sit in a shared docDemande folder rather than
				// under the request's own folder.
				listPhotoEtSigne.add(folderDemande + "/docDemande/" + docDemande.getNomFichier());
			}
			Log.e(Parameters.TAG_ECODM, "listPhotoEtSigne = " + listPhotoEtSigne.toString());

			// An empty list hides the strip, so an adapter left from an earlier request on a
			// recycled holder is not shown.
			if (!listPhotoEtSigne.isEmpty()){
				ImageAdapter photoAdapter = new ImageAdapter(mContext, listPhotoEtSigne);
				holder.photoRecyclerView.setAdapter(photoAdapter);
				holder.photoRecyclerView.setVisibility(View.VISIBLE);
			}
			else {
				holder.photoRecyclerView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mDemandeList.size();
	}
}
