package com.selveto.cartoon.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DetailActivity;

/**
 * Opens DetailActivity for the tapped search result.
 */
final class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DeEditText editText;

  SearchItemClickListener(DeEditText paramDeEditText)
  {
    this.editText = paramDeEditText;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list's header and footer rows carry no Comic and open nothing.
    Object localObject = paramAdapterView.getItemAtPosition(paramInt);
    if (!(localObject instanceof Comic)) {
      return;
    }
    Intent localIntent = new Intent(this.editText.context, DetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putString("id", ((Comic)localObject).getAuthor());
    localIntent.putExtras(localBundle);
    this.editText.context.startActivity(localIntent);
  }
}
