/*
 * Feeds rows of note titles and messages to a list and narrows them with a case-insensitive title
 * search. allNotes holds the full list given to the constructor, while filteredNotes backs every
 * count, item and view call. The filter builds a new matching list from allNotes; on publishing,
 * it swaps that list into filteredNotes and tells the list to redraw.
 */
package com.brarenor.limpopo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class NoteAdapter extends BaseAdapter implements Filterable{
    private final ArrayList<Note> allNotes;
    private ArrayList<Note> filteredNotes;
    private final Context context;
    private final NoteFilter noteFilter;

    //Constructor
    public NoteAdapter(Context context, ArrayList<Note> notes) {
        this.context = context;
        this.allNotes = notes;
        // Both fields start as the same list object, so until the first filter runs, changes to
        // the caller's list show up directly.
        this.filteredNotes = notes;
        this.noteFilter = new NoteFilter();
    }

    @Override public long getItemId(int position) {
        // Ids are positions in the filtered list, so an item's id changes when a search moves it.
        return position;
    }
    @Override public int getCount() {
        return filteredNotes.size();
    }
    @Override public Note getItem(int position) {
        return filteredNotes.get(position);
    }
    @Override public Filter getFilter() {
        return noteFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Note item = getItem(position);
        // Inflate layout for new viewing list item if we did not recycle one
        View v = convertView;
        // Recycled rows skip inflation; both text views are rebound on every call, so no old text
        // remains.
        if(v == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            v = layoutInflater.inflate(R.layout.list_row, parent, false);
        }
        //Get views for title and body message
        TextView titleTextView = v.findViewById(R.id.listItemNoteTitle);
        TextView bodyMessage = v.findViewById(R.id.listItemNoteBody);


        //Bind data into ListView
        titleTextView.setText(item.getTitle());
        bodyMessage.setText(item.getMessage());

        return v;
    }

    private class NoteFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Example: query math matches Mathematics - Grade 12 and Mathematical Literacy - Grade
            // 11; an empty query matches every title, restoring the full list.
            String query = constraint.toString().toLowerCase();
            ArrayList<Note> matchingNotes = new ArrayList<>(allNotes.size());

            for(int i = 0; i < allNotes.size(); i++) {
                Note note = allNotes.get(i);
                if(note.getTitle().toLowerCase().contains(query))
                    matchingNotes.add(note);
            }
            results.values = matchingNotes;
            results.count = matchingNotes.size();
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the reference rather than editing a list leaves allNotes whole for the
            // next query.
            filteredNotes = (ArrayList)results.values;
            notifyDataSetChanged();
        }

    }
}
