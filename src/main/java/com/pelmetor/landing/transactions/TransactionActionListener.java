/*
 * Callbacks for actions on a transaction row, which ReceiptsFragment implements and passes to its
 * TransactionAdapter through setListener.
 */
package com.pelmetor.landing.transactions;

import android.widget.ImageView;

import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.TransData;

public interface TransactionActionListener {
  void onBuyAgainClicked(TransData data);

  void onMoviePosterClicked(TransData data, ImageView imageView);

  void onReceiptClicked(TransData data);

  void onRetryClicked();

  void onTipsClicked(CategoryWorksResult work);
}
