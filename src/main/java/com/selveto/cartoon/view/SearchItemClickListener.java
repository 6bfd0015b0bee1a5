/*
 * Turns a tap on a search result into a DetailActivity start, passing the result's identifier as
 * the string extra "id".
 */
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

  SearchItemClickListener(DeEditText editText)
  {
    this.editText = editText;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The list's header and footer rows carry no Comic and open nothing.
    Object item = parent.getItemAtPosition(position);
    if (!(item instanceof Comic)) {
      return;
    }
    Intent intent = new Intent(this.editText.context, DetailActivity.class);
    Bundle bundle = new Bundle();
    // Parsed list items carry the server's id in the author field and the title in the id field,
    // so getAuthor, not getId, gives the show's identifier here.
    bundle.putString("id", ((Comic)item).getAuthor());
    intent.putExtras(bundle);
    this.editText.context.startActivity(intent);
  }
}
