/*
 * Serves as the Snackbar action listener after a record leaves the favourites.
 */
package com.elsatix.meandmoney;

import android.view.View;

final class RemoveFavSnackbarListener implements View.OnClickListener {

    RemoveFavSnackbarListener(DetailActivity detailActivity) {}

    @Override
    public final void onClick(View v) {}

}
