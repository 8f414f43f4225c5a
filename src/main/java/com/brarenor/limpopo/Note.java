package com.brarenor.limpopo;

/**
 * Value holder for one list entry. The three-argument constructor always leaves noteId and
 * timestamp at 0.
 */
public class Note {

    private long noteId;
    private String title;
    private String message;
    private NoteCategory category;
    private long timestamp;

    //Enum for categories
    public enum NoteCategory { ALPHA, BRAVO, CHARLIE, DELTA, ECHO, FOXTROT, GOLF, HOTEL, INDIA, JULIET,
    KILO, LIMA, MIKE, NOVEMBER, OSCAR, PAPA, QUEBEC, ROMEO, SIERRA, TANGO,
    UNIFORM, VICTOR, WHISKEY, XRAY, YANKEE, ZULU
    }

    //Constructor
    public Note(String title, String message, NoteCategory category) {
        this.title = title;
        this.message = message;
        this.category = category;
        this.noteId = 0;
        this.timestamp = 0;
    }

    /**
     * Get the categories icon drawable resource
     */
    public static int getCategoryIcon(NoteCategory category) {
        // Every category, ALPHA included, returns R.drawable.a. A null category throws
        // NullPointerException at the switch.
        switch(category) {
            case ALPHA:
            default:
                return R.drawable.a;
        }
    }

    /**
     * Get note category
     *
     */
    public NoteCategory getCategory() { return this.category; }

    /**
     * Get message body of note
     *
     */
    public String getMessage() { return this.message; }

    /**
     * Get the unique ID for the note
     *
     */
    public long getNoteId() { return this.noteId; }

    /**
     * Get the title of the note
     *
     */
    public String getTitle() { return this.title; }

    @Override
    public String toString() {
        // Fields are joined without separators. Example: id 0, title "X", message "m", ALPHA gives
        // "ID: 0TitleXMessagemiconIdALPHADate".
        return  "ID: " + noteId +
                "Title" + title +
                "Message" + message +
                "iconId" + category.name() +
                "Date";
    }


}
