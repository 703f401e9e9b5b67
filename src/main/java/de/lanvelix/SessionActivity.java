/*
 * Shows one day's broadcast sessions in two-hour slots, split into a favourites section and a
 * section for all other sessions. The user moves between slots and days with slot buttons, date
 * buttons, arrow handlers and swipes. The shared state is the day in now and the slot start in
 * currentHour. Each navigation path changes them, then filters
 * MainActivity.db.getSessionsByDay(now) by start hour, splits the result by the names in
 * FavCaster, sorts both parts and installs a new adapter built by merge4Adapter. Item handlers map
 * a list row back into sessionFavList or sessionList and open a dialog with share and watch
 * actions.
 */
package de.lanvelix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at2.streamboy.OnSwipeTouchListener;
import at2.streamboy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Activity whose fields hold the navigation state. Android runs every click, touch and posted
 * callback here on the main thread, so each handler reads the lists left by whichever rebuild ran
 * last.
 */
public class SessionActivity extends Activity {
    /**
     * Favourite broadcasters, assigned only in onCreate. A session counts as a favourite when its
     * getName() equals a favourite's getName() under String.equals, which is exact and
     * case-sensitive. Favourites changed elsewhere show here only after onCreate runs again.
     */
    public List<Broadcaster> FavCaster;
    /**
     * Sorted non-favourite sessions of the shown slot. Each rebuild assigns a new list. Listeners
     * read this field when the click happens, not when they are registered, so their index
     * arithmetic applies to the list from the most recent rebuild.
     */
    public List<Session> sessionList;
    /**
     * Sorted favourite sessions of the shown slot. Its size decides where the second header sits
     * in the merged rows: at position size + 1. With 2 favourites that header is row 3.
     */
    public List<Session> sessionFavList;
    /**
     * Root DrawerLayout; drawerClick opens the right-hand panel through it. Some rebuild methods
     * look it up again by the same id, which yields the same view of this layout.
     */
    public DrawerLayout drawer;
    /**
     * Start hour of the shown two-hour slot. After setTimeSelection or any of the slot switches it
     * is even, from 0 to 22: an odd hour becomes the even hour below it, so 15 becomes 14 and the
     * slot reads 14:00 - 16:00. A session matches when its start hour equals this value or this
     * value plus one.
     */
    public int currentHour;
    /**
     * Label for the slot range. setTimeSelection writes it without looking it up, so it has to be
     * assigned before the first setTimeSelection call in onCreate.
     */
    TextView timeText;
    public String broadcaster;
    ListView listView;
    public int listType = 0;
    /**
     * The day whose sessions are shown, starting at the creation instant. Day changes go through
     * Calendar.add(DATE, ±1), which keeps the time of day and rolls over month and year ends: 1
     * March minus one day is the last day of February. The deprecated Date getters used on it read
     * the default time zone.
     */
    public Date now = new Date();
    List<Session> sessList;
    /**
     * Builds the screen. It snaps the slot to the current hour, fills the drawer, builds the first
     * sectioned list, registers the click and swipe handlers on the list and on the drawer panel,
     * and finally posts a delayed scroll of the slot strip. The order matters: timeText must be
     * found before setTimeSelection runs, and FavCaster must be loaded before the loop that splits
     * off the favourites.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first. Every findViewById below depends on it, and each
        // would return null before it.
        setContentView(R.layout.activity_session);
        drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        TextView pageText = (TextView) findViewById(R.id.pageText);
        timeText = (TextView) findViewById(R.id.timeText);
        // Typefaces are read from static fields of MainActivity, so that activity has to have set
        // them before this screen builds its views.
        timeText.setTypeface(MainActivity.typeface);
        // Takes the wall-clock hour of now, from 0 to 23. It may be odd here, for example 15,
        // until setTimeSelection snaps it to 14.
        currentHour = now.getHours();
        // Marks the slot button and writes timeText, and also runs setTimeMiddle. No view has been
        // measured yet at this point, so the widths it reads are 0; the runnable posted at the end
        // of onCreate repeats the scroll once the views have sizes.
        setTimeSelection();
        setTimeMiddle();
        // Loaded once. The split below and every later sectioned rebuild compare session names
        // against this list.
        FavCaster = MainActivity.db.getAllFavBroadcasters();
        pageText.setTypeface(MainActivity.typeface);
        pageText.setTypeface(MainActivity.typeface);

        listView = (ListView) findViewById(R.id.broadcaster_list);

        // Local list of every session of the day. It hides the field with the same name, and the
        // loop below keeps only the sessions that fall in the current slot.
        List<Session> sessList = MainActivity.db.getSessionsByDay(now);

        // The order of these entries fixes the positions tested in the drawer click handler.
        // Position 0 opens ErinnerungenActivity, position 1 starts an email, and any other
        // position shows the image dialog.
        String li[] = new String[]{"Reminders", "Support", "First steps"};
        ListView listDrawer = (ListView) findViewById(R.id.drawerList);
        RelativeLayout drawerL = (RelativeLayout) findViewById(R.id.drawerL);

        // The position checks in the click handler assume the adapter shows its rows in the order
        // of li.
        DrawerListItemAdapter adapt = new DrawerListItemAdapter(this, li);
        listDrawer.setAdapter(adapt);
        listDrawer.setClickable(true);
        listView.setScrollingCacheEnabled(true);
        // Dispatches on the row index alone. Reordering or extending li means changing these
        // branches to match.
        listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                System.out.println(position);
                if (position == 0) {
                    Intent i = new Intent(SessionActivity.this, ErinnerungenActivity.class);
                    startActivity(i);
                } else if (position == 1) {
                    // ACTION_SENDTO with a mailto URI built from the address literal limits the
                    // chooser to apps that handle that scheme. The subject and body extras prefill
                    // the message.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "support@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streambuddy app support");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streambuddy team,");
                    startActivity(Intent.createChooser(emailIntent, "Send email to streambuddy"));
                } else {
                    // Pop up
                    final Dialog dialog = new Dialog(SessionActivity.this);
                    // Removes the title bar so the layout fills the dialog. Android requires
                    // requestWindowFeature to run before setContentView and throws if it comes
                    // after.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.imageviewdialog);
                    LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.dialogLayout);
                    // The swipe listener on the dialog's layout has empty callbacks, so a swipe
                    // inside this dialog changes neither slot nor day. The drawer panel drawerL is
                    // passed as the second constructor argument.
                    layout.setOnTouchListener(new OnSwipeTouchListener(SessionActivity.this, drawerL) {
                                                  @Override
                                                  public void onSwipeRight(int position) {

                                                  }

                                                  @Override
                                                  public void onSwipeLeft() {
                                                  }
                                              }

                    );
                    dialog.show();
                }
            }
        });

        // Fresh lists for the first build. The click handlers below read these fields, so the
        // fields must hold lists before the first tap.
        sessionList = new ArrayList<Session>();
        sessionFavList = new ArrayList<Session>();
        setTimeSelection();
        setTimeMiddle();
        // Sorts each session of the day into one of the two sections. A session is kept only if
        // its start hour lies in the current slot and getOnDay(now) accepts it.
        for (int i = 0; i < sessList.size(); i++) {
            String stime = sessList.get(i).getStart();
            String etime = sessList.get(i).getEnd();
            // The start hour is taken from the two characters at index 11 and 12 of getStart().
            // The string therefore needs at least 13 characters with digits there; otherwise
            // subSequence throws StringIndexOutOfBoundsException or parseInt throws
            // NumberFormatException, and onCreate fails. Example: if those characters are 09, tS
            // is 9, which falls in slot 8, covering 8 and 9.
            int tS = Integer.parseInt((String) stime.subSequence(11, 13));
            Integer.parseInt((String) etime.subSequence(11, 13));
            // A slot covers two start hours. With currentHour 14, sessions starting at 14 or 15
            // pass and one starting at 16 belongs to the next slot. Only the start hour decides
            // this, so a session running from 13 to 17 appears only in slot 12.
            if (tS == currentHour || tS == currentHour + 1) {
                // getOnDay(now) must also return true; a session is listed only when both the slot
                // test and this test pass.
                if (sessList.get(i).getOnDay(now)) {
                    // te records whether any favourite name matched. A session normally lands in
                    // exactly one list. If FavCaster holds the same name twice, the session is
                    // added to sessionFavList once for each matching entry.
                    boolean te = false;
                    System.out.println("favcaster" + FavCaster.size());
                    for (int x = 0; x < FavCaster.size(); x++) {
                        System.out.println("favcasterget    out");
                        System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                        // Exact, case-sensitive comparison. Every favourite is checked; the loop
                        // does not stop at the first match.
                        if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                            System.out.println("favcasterget     in");
                            sessionFavList.add(sessList.get(i));
                            te = true;
                        }
                    }
                    // Only sessions with no favourite match go to the normal section.
                    if (te == false) {
                        sessionList.add(sessList.get(i));
                    }
                }
            }
        }

            setTimeSelection();
            setTimeMiddle();
            // Each section is sorted on its own by Session's natural order, its compareTo.
            // Collections.sort needs Session to be Comparable. Sorting before the merge keeps the
            // two header rows at their fixed places.
            Collections.sort(sessionList);
            Collections.sort(sessionFavList);
            // Init
            SectionSessionListAdapter adapter = new SectionSessionListAdapter(this, merge4Adapter(sessionFavList, sessionList));

            // The adapter gets the rows favourites header, favourites, second header, others. With
            // 2 favourites and 3 others that is 7 rows, and the second header is at position 3.
            listView.setAdapter(adapter);
            TextView view = (TextView) findViewById(R.id.pageText);

            // Left
            Calendar d1 = Calendar.getInstance();
            d1.setTime(now);
            d1.add(Calendar.DATE, -1);
            // Right
            Calendar d2 = Calendar.getInstance();
            d2.setTime(now);
            d2.add(Calendar.DATE, 1);

            int month = d1.getTime().getMonth() + 1;

            // A listener with the same behaviour is set again further down. Only
            // the last one set stays active.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Maps a row back to its section. Row 0 and row favCount + 1 are headers and do
                // nothing. Rows 1 to favCount index sessionFavList at row - 1, and later rows
                // index sessionList at row - (favCount + 2). Example with favCount 2: row 2 gives
                // sessionFavList[1], row 3 is the second header, and row 5 gives sessionList[1].
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    System.out.println("looong");
                    // Read at click time, so it matches the sections built by the latest rebuild
                    // that filled both fields.
                    int favCount = sessionFavList.size();
                    System.out.println(position - (favCount + 2));
                    Session ClickSession = null;
                    Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                    if (position == 0) {
                        System.out.println(position);
                    } else {
                        if (position == favCount + 1) {
                            System.out.println(position);
                        } else {
                            if (position < favCount + 2) {
                                // After this shift position is at most favCount - 1, so the next
                                // test, which sees the shifted value, cannot fire for the same
                                // row.
                                position = position - 1;
                                System.out.println(position);
                                ClickSession = sessionFavList.get(position);
                            }
                            if (position >= favCount + 2) {
                                // Example: with no favourites the rows are header, header, then
                                // the others, so row 2 maps to sessionList[0] and row 4 to
                                // sessionList[2].
                                position = position - (favCount + 2);
                                System.out.println("S" + sessionList.size() + "    " + position);
                                ClickSession = sessionList.get(position);

                            }
                            // Pop UP
                            final Dialog dialog = new Dialog(SessionActivity.this);
                            // The title bar is dropped before setContentView, the order Android
                            // requires for window features.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.session_details);

                            TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                            TextView text = (TextView) dialog.findViewById(R.id.channelName);
                            // The view with id channelName shows getSessionName() and the view
                            // with id SessionName shows getName(). The watch button below looks up
                            // the broadcaster by getName().
                            text.setText(ClickSession.getSessionName());
                            text2.setText(ClickSession.getName());
                            text.setTypeface(MainActivity.typeface);
                            text2.setTypeface(MainActivity.typeface2);
                            // A final copy is needed because the anonymous button listeners can
                            // only capture effectively final locals, and ClickSession is assigned
                            // more than once.
                            final Session ClickSeM = ClickSession;
                            Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                            // Share builds plain text from the session name, the broadcaster name
                            // and the raw start string, and offers it through a chooser. The
                            // dialog is dismissed after the try block whether or not the send
                            // succeeds.
                            dialogButton1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent i = new Intent(Intent.ACTION_SEND);
                                        i.setType("text/plain");
                                        i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                        startActivity(Intent.createChooser(i, "Share"));
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialogButton1.setTypeface(MainActivity.typeface);
                            Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                            dialogButton.setTypeface(MainActivity.typeface);
                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        // The broadcaster is looked up by the session's getName(),
                                        // and its getURL() is opened with ACTION_VIEW. Only
                                        // ActivityNotFoundException is caught, so any other
                                        // exception from the lookup or the intent propagates out
                                        // of the click.
                                        Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                        startActivity(myIntent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            // Reached only for session rows; both header rows skip this whole
                            // branch, so they open no dialog.
                            dialog.show();
                        }
                    }
                }
            });
            listView.setClickable(true);
            // Swipes on the list move between slots. onSwipeRight steps back two hours and
            // onSwipeLeft steps forward two hours, and each crosses midnight into the neighbouring
            // day. Both callbacks rebuild the two sections and install a new click listener, so
            // the listener set last in onCreate is replaced after the first swipe.
            listView.setOnTouchListener(new OnSwipeTouchListener(SessionActivity.this, drawerL) {
                                            @Override
                                            public void onSwipeRight(final int position) {

                                                // Registered again on every right swipe, each time
                                                // replacing the previous long-click listener. It
                                                // reads the row's item straight from the adapter
                                                // instead of using the index arithmetic of the click
                                                // handlers. Left swipes do not register one.
                                                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                                    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                                                                   int position, long id) {
                                                        Session ClickSession = null;
                                                        // The row's item comes from the adapter through
                                                        // getItemAtPosition and is cast to Session.
                                                        ClickSession = (Session) arg0.getItemAtPosition(position);
                                                        // the section headers carry no start time: no dialog for them
                                                        if (ClickSession.getStart() == null) return false;
                                                        final Dialog dialog = new Dialog(SessionActivity.this);
                                                        dialog.setContentView(R.layout.session_details);
                                                        // Unlike the click dialog, this one keeps its title
                                                        // bar and uses the broadcaster name as the title. It
                                                        // shows only the session name.
                                                        dialog.setTitle(ClickSession.getName());
                                                        TextView text = (TextView) dialog.findViewById(R.id.SessionName);
                                                        text.setText(ClickSession.getSessionName());
                                                        dialog.show();
                                                        // Returning true consumes the long press, so no item
                                                        // click follows it. Header rows return false above
                                                        // and leave the event unconsumed.
                                                        return true;

                                                    }
                                                });
                                                TextView timeText = (TextView) findViewById(R.id.timeText);
                                                System.out.println(currentHour);
                                                // One slot back: 14 becomes 12. From slot 0 the
                                                // value becomes -2, which the test below turns into
                                                // 22 of the previous day.
                                                currentHour = currentHour - 2;
                                                System.out.println(currentHour);
                                                // Wenn der Tag um ist.
                                                if (currentHour <= -1) {
                                                    // Wrapping back past the first slot moves now one
                                                    // calendar day earlier and selects the slot 22:00 -
                                                    // 24:00.
                                                    currentHour = 22;
                                                    Calendar c = Calendar.getInstance();
                                                    c.setTime(now);
                                                    c.add(Calendar.DATE, -1);
                                                    now = c.getTime();
                                                    TextView e = (TextView) findViewById(R.id.pageText);
                                                    int month = now.getMonth() + 1;
                                                    // The date text is day, month and then the year
                                                    // literal; getMonth() counts from 0, hence the + 1.
                                                    // Example: 5 June has month index 5, so the text
                                                    // starts with 5.6. and ends with the literal year,
                                                    // which does not follow now.
                                                    String time = now.getDate() + "." + month + "." + "2016";
                                                    e.setText(time);

                                                }
                                                // Writes the slot label and moves an odd hour to its
                                                // even slot start, so 13 would become 12. For values
                                                // outside 0 to 23 no case matches and the label
                                                // stays as it was.
                                                switch (currentHour) {
                                                    case 0:
                                                    case 1:
                                                        currentHour = 0;
                                                        timeText.setText("00:00 - 02:00");
                                                        break;
                                                    case 2:
                                                    case 3:
                                                        currentHour = 2;
                                                        timeText.setText("02:00 - 04:00");
                                                        break;
                                                    case 4:
                                                    case 5:
                                                        currentHour = 4;
                                                        timeText.setText("04:00 - 06:00");
                                                        break;
                                                    case 6:
                                                    case 7:
                                                        currentHour = 6;
                                                        timeText.setText("06:00 - 08:00");
                                                        break;
                                                    case 8:
                                                    case 9:
                                                        currentHour = 8;
                                                        timeText.setText("08:00 - 10:00");
                                                        break;
                                                    case 10:
                                                    case 11:
                                                        currentHour = 10;
                                                        timeText.setText("10:00 - 12:00");
                                                        break;
                                                    case 12:
                                                    case 13:
                                                        currentHour = 12;
                                                        timeText.setText("12:00 - 14:00");
                                                        break;
                                                    case 14:
                                                    case 15:
                                                        currentHour = 14;
                                                        timeText.setText("14:00 - 16:00");
                                                        break;
                                                    case 16:
                                                    case 17:
                                                        currentHour = 16;
                                                        timeText.setText("16:00 - 18:00");
                                                        break;
                                                    case 18:
                                                    case 19:
                                                        currentHour = 18;
                                                        timeText.setText("18:00 - 20:00");
                                                        break;
                                                    case 20:
                                                    case 21:
                                                        currentHour = 20;
                                                        timeText.setText("20:00 - 22:00");
                                                        break;
                                                    case 22:
                                                    case 23:
                                                        currentHour = 22;
                                                        timeText.setText("22:00 - 24:00");
                                                        break;
                                                }

                                                // A local reference found by the same id, so it is
                                                // the same ListView as the field.
                                                ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                                                List<Session> sessList;
                                                // Every session of the possibly new day. The loop
                                                // below filters by slot, getOnDay and favourite name
                                                // in the same way as onCreate.
                                                sessList = MainActivity.db.getSessionsByDay(now);

                                                sessionList = new ArrayList<Session>();
                                                sessionFavList = new ArrayList<Session>();
                                                for (int i = 0; i < sessList.size(); i++) {
                                                    String stime = sessList.get(i).getStart();
                                                    String etime = sessList.get(i).getEnd();
                                                    int tS = Integer.parseInt((String) stime.subSequence(11, 13));
                                                    Integer.parseInt((String) etime.subSequence(11, 13));
                                                    // Example: after stepping from 14 to 12, a session
                                                    // starting at 13 is kept and one starting at 14 is
                                                    // dropped.
                                                    if (tS == currentHour || tS == currentHour + 1) {
                                                        if (sessList.get(i).getOnDay(now)) {
                                                            boolean te = false;
                                                            System.out.println("favcaster" + FavCaster.size());
                                                            for (int x = 0; x < FavCaster.size(); x++) {
                                                                System.out.println("favcasterget    out");
                                                                System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                                                                // Each favourite with an equal name adds the session
                                                                // to sessionFavList once more.
                                                                if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                                                                    System.out.println("favcasterget     in");
                                                                    sessionFavList.add(sessList.get(i));
                                                                    te = true;
                                                                }
                                                            }
                                                            if (te == false) {
                                                                sessionList.add(sessList.get(i));
                                                            }
                                                        }

                                                    }
                                                }
                                                // Marks the new slot's button and, through
                                                // setTimeMiddle, relabels the neighbour-day buttons
                                                // and scrolls the strip.
                                                setTimeSelection();
                                                Collections.sort(sessionList);
                                                Collections.sort(sessionFavList);
                                                // The new adapter replaces the old one. List rows
                                                // and the arithmetic in the listener below then
                                                // refer to the lists just built.
                                                SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this, merge4Adapter(sessionFavList, sessionList));
                                                listView.setAdapter(adapter);
                                                listView.setClickable(true);
                                                setTimeSelection();
                                                setTimeMiddle();
                                                // Uses the same row mapping as the onCreate
                                                // listener: rows 0 and favCount + 1 are headers,
                                                // favourites sit at row - 1, and the others at row -
                                                // (favCount + 2).
                                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view,
                                                                            int position, long id) {
                                                        System.out.println("looong");
                                                        // Example: with favCount 0, row 1 is the second
                                                        // header and row 2 is sessionList[0].
                                                        int favCount = sessionFavList.size();
                                                        System.out.println(position - (favCount + 2));
                                                        Session ClickSession = null;
                                                        Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                                                        if (position == 0) {
                                                            System.out.println(position);
                                                        } else {
                                                            if (position == favCount + 1) {
                                                                System.out.println(position);
                                                            } else {
                                                                if (position < favCount + 2) {
                                                                    position = position - 1;
                                                                    System.out.println(position);
                                                                    ClickSession = sessionFavList.get(position);
                                                                }
                                                                // Fires only for rows past the second header,
                                                                // because favourite rows were already shifted below
                                                                // favCount + 2.
                                                                if (position >= favCount + 2) {
                                                                    position = position - (favCount + 2);
                                                                    System.out.println("S" + sessionList.size() + "    " + position);
                                                                    ClickSession = sessionList.get(position);

                                                                }
                                                                final Dialog dialog = new Dialog(SessionActivity.this);
                                                                // The feature request has to come before
                                                                // setContentView on the next line.
                                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                dialog.setContentView(R.layout.session_details);
                                                                TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                                                                TextView text = (TextView) dialog.findViewById(R.id.channelName);
                                                                text.setText(ClickSession.getSessionName());
                                                                text2.setText(ClickSession.getName());

                                                                text.setTypeface(MainActivity.typeface);
                                                                text2.setTypeface(MainActivity.typeface2);
                                                                // Captured by both button listeners. It stays fixed
                                                                // even if a later swipe replaces the section lists
                                                                // while the dialog is open.
                                                                final Session ClickSeM = ClickSession;
                                                                Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                                                                // Sharing needs an app that accepts text/plain.
                                                                // Without one, only ActivityNotFoundException is
                                                                // caught, and the dialog closes either way.
                                                                dialogButton1.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        try {
                                                                            Intent i = new Intent(Intent.ACTION_SEND);
                                                                            i.setType("text/plain");
                                                                            i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                                                            startActivity(Intent.createChooser(i, "Share"));
                                                                        } catch (ActivityNotFoundException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialogButton1.setTypeface(MainActivity.typeface);
                                                                Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                                                                dialogButton.setTypeface(MainActivity.typeface);
                                                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

                                                                        try {
                                                                            // Looked up by name at the moment the button is
                                                                            // pressed, not when the dialog opens.
                                                                            Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                                                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                                                            startActivity(myIntent);
                                                                        } catch (ActivityNotFoundException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        dialog.dismiss();
                                                                    }
                                                                });

                                                                dialog.show();

                                                            }
                                                        }
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onSwipeLeft() {
                                                TextView timeText = (TextView) findViewById(R.id.timeText);
                                                // One slot forward: from 22 the value becomes 24,
                                                // which the test below turns into 0 of the next day.
                                                currentHour = currentHour + 2;
                                                System.out.println(currentHour);
                                                // Wenn der Tag um ist.
                                                if (currentHour >= 24) {
                                                    // now moves one day forward through Calendar, so
                                                    // month and year ends roll over: 31 December becomes
                                                    // 1 January.
                                                    currentHour = 0;
                                                    Calendar c = Calendar.getInstance();
                                                    c.setTime(now);
                                                    c.add(Calendar.DATE, 1);
                                                    now = c.getTime();
                                                    TextView e = (TextView) findViewById(R.id.pageText);
                                                    int month = now.getMonth() + 1;
                                                    String time = now.getDate() + "." + month + "." + "2016";
                                                    e.setText(time);

                                                }
                                                // Highlights the button for the new hour. The switch
                                                // below writes the same label again and leaves an
                                                // even hour unchanged.
                                                setTimeSelection();
                                                switch (currentHour) {
                                                    case 0:
                                                    case 1:
                                                        currentHour = 0;
                                                        timeText.setText("00:00 - 02:00");
                                                        break;
                                                    case 2:
                                                    case 3:
                                                        currentHour = 2;
                                                        timeText.setText("02:00 - 04:00");
                                                        break;
                                                    case 4:
                                                    case 5:
                                                        currentHour = 4;
                                                        timeText.setText("04:00 - 06:00");
                                                        break;
                                                    case 6:
                                                    case 7:
                                                        currentHour = 6;
                                                        timeText.setText("06:00 - 08:00");
                                                        break;
                                                    case 8:
                                                    case 9:
                                                        currentHour = 8;
                                                        timeText.setText("08:00 - 10:00");
                                                        break;
                                                    case 10:
                                                    case 11:
                                                        currentHour = 10;
                                                        timeText.setText("10:00 - 12:00");
                                                        break;
                                                    case 12:
                                                    case 13:
                                                        currentHour = 12;
                                                        timeText.setText("12:00 - 14:00");
                                                        break;
                                                    case 14:
                                                    case 15:
                                                        currentHour = 14;
                                                        timeText.setText("14:00 - 16:00");
                                                        break;
                                                    case 16:
                                                    case 17:
                                                        currentHour = 16;
                                                        timeText.setText("16:00 - 18:00");
                                                        break;
                                                    case 18:
                                                    case 19:
                                                        currentHour = 18;
                                                        timeText.setText("18:00 - 20:00");
                                                        break;
                                                    case 20:
                                                    case 21:
                                                        currentHour = 20;
                                                        timeText.setText("20:00 - 22:00");
                                                        break;
                                                    case 22:
                                                    case 23:
                                                        currentHour = 22;
                                                        timeText.setText("22:00 - 24:00");
                                                        break;

                                                }

                                                ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                                                List<Session> sessList;
                                                // Sessions of the day now shows. After a wrap past
                                                // 22 that is already the next day.
                                                sessList = MainActivity.db.getSessionsByDay(now);

                                                sessionList = new ArrayList<Session>();
                                                sessionFavList = new ArrayList<Session>();
                                                for (int i = 0; i < sessList.size(); i++) {
                                                    String stime = sessList.get(i).getStart();
                                                    String etime = sessList.get(i).getEnd();
                                                    int tS = Integer.parseInt((String) stime.subSequence(11, 13));
                                                    Integer.parseInt((String) etime.subSequence(11, 13));
                                                    // Example: after stepping from 22 to 0 of the next
                                                    // day, only sessions of that day starting at 0 or 1
                                                    // remain.
                                                    if (tS == currentHour || tS == currentHour + 1) {
                                                        if (sessList.get(i).getOnDay(now)) {
                                                            boolean te = false;
                                                            System.out.println("favcaster" + FavCaster.size());
                                                            for (int x = 0; x < FavCaster.size(); x++) {
                                                                System.out.println("favcasterget    out");
                                                                System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                                                                // A session matching several favourites with equal
                                                                // names is added once for each of them.
                                                                if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                                                                    System.out.println("favcasterget     in");
                                                                    sessionFavList.add(sessList.get(i));
                                                                    te = true;
                                                                }
                                                            }
                                                            if (te == false) {
                                                                sessionList.add(sessList.get(i));
                                                            }
                                                        }

                                                    }
                                                }
                                                // Sorting happens after the split, so each section
                                                // keeps its own order under Session's compareTo.
                                                Collections.sort(sessionList);
                                                Collections.sort(sessionFavList);
                                                // Header rows are placed at 0 and at
                                                // sessionFavList.size() + 1, the positions the
                                                // listener below skips.
                                                SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this, merge4Adapter(sessionFavList, sessionList));
                                                listView.setAdapter(adapter);
                                                listView.setClickable(true);
                                                setTimeSelection();
                                                setTimeMiddle();
                                                // Installed after the adapter, and replaces
                                                // whichever click listener was active, including the
                                                // last one from onCreate.
                                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view,
                                                                            int position, long id) {
                                                        System.out.println("looong");
                                                        // favCount comes from the lists built just above, as
                                                        // long as no later rebuild has replaced them.
                                                        int favCount = sessionFavList.size();
                                                        System.out.println(position - (favCount + 2));
                                                        Session ClickSession = null;
                                                        Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                                                        if (position == 0) {
                                                            System.out.println(position);
                                                        } else {
                                                            if (position == favCount + 1) {
                                                                System.out.println(position);
                                                            } else {
                                                                // Rows 1 to favCount are favourites; example:
                                                                // favCount 3 and row 3 gives sessionFavList[2].
                                                                if (position < favCount + 2) {
                                                                    position = position - 1;
                                                                    System.out.println(position);
                                                                    ClickSession = sessionFavList.get(position);
                                                                }
                                                                // Example: favCount 3 and row 6 gives
                                                                // sessionList[1], since 6 - (3 + 2) = 1.
                                                                if (position >= favCount + 2) {
                                                                    position = position - (favCount + 2);
                                                                    System.out.println("S" + sessionList.size() + "    " + position);
                                                                    ClickSession = sessionList.get(position);

                                                                }
                                                                final Dialog dialog = new Dialog(SessionActivity.this);
                                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                dialog.setContentView(R.layout.session_details);
                                                                TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                                                                TextView text = (TextView) dialog.findViewById(R.id.channelName);


                                                                // Re-marks the slot button when a row is tapped.
                                                                // currentHour is already even here, so the value
                                                                // does not change.
                                                                setTimeSelection();
                                                                text.setText(ClickSession.getSessionName());
                                                                text2.setText(ClickSession.getName());
                                                                text.setTypeface(MainActivity.typeface);
                                                                text2.setTypeface(MainActivity.typeface2);
                                                                // The final copy lets the share and watch listeners
                                                                // reach the tapped session.
                                                                final Session ClickSeM = ClickSession;
                                                                Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                                                                dialogButton1.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        try {
                                                                            Intent i = new Intent(Intent.ACTION_SEND);
                                                                            i.setType("text/plain");
                                                                            i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                                                            startActivity(Intent.createChooser(i, "Share"));
                                                                        } catch (ActivityNotFoundException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialogButton1.setTypeface(MainActivity.typeface);
                                                                Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                                                                dialogButton.setTypeface(MainActivity.typeface);
                                                                // Opens the broadcaster's URL, found through the
                                                                // session's getName(), and then closes the dialog.
                                                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

                                                                        try {
                                                                            Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                                                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                                                            startActivity(myIntent);
                                                                        } catch (ActivityNotFoundException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        dialog.dismiss();
                                                                    }
                                                                });

                                                                dialog.show();

                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                        }

            );
            // The drawer panel gets the same swipe navigation as the list, so swiping there also
            // changes slot and day and rebuilds both sections. Both touch listeners write the same
            // fields, so the most recent swipe on either view decides the state.
            drawerL.setOnTouchListener(new OnSwipeTouchListener(SessionActivity.this, drawerL) {
                                           @Override
                                           public void onSwipeRight(final int position) {

                                               // Like the list's right swipe, this registers a
                                               // fresh long-click listener on the list, replacing
                                               // any earlier one.
                                               listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                                   public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                                                                  int position, long id) {
                                                       Session ClickSession = null;
                                                       ClickSession = (Session) arg0.getItemAtPosition(position);
                                                       // the section headers carry no start time: no dialog for them
                                                       if (ClickSession.getStart() == null) return false;
                                                       final Dialog dialog = new Dialog(SessionActivity.this);
                                                       dialog.setContentView(R.layout.session_details);
                                                       dialog.setTitle(ClickSession.getName());
                                                       TextView text = (TextView) dialog.findViewById(R.id.SessionName);
                                                       text.setText(ClickSession.getSessionName());
                                                       dialog.show();
                                                       return true;

                                                   }
                                               });
                                               TextView timeText = (TextView) findViewById(R.id.timeText);
                                               System.out.println(currentHour);
                                               // Steps back one slot; from 0 this becomes -2 and
                                               // wraps below.
                                               currentHour = currentHour - 2;
                                               System.out.println(currentHour);
                                               // Wenn der Tag um ist.
                                               if (currentHour <= -1) {
                                                   // Slot 22 of the previous day follows slot 0 of the
                                                   // current one.
                                                   currentHour = 22;
                                                   Calendar c = Calendar.getInstance();
                                                   c.setTime(now);
                                                   c.add(Calendar.DATE, -1);
                                                   now = c.getTime();
                                                   TextView e = (TextView) findViewById(R.id.pageText);
                                                   int month = now.getMonth() + 1;
                                                   // Month index plus one, followed by the literal
                                                   // year. Example: 1 January minus one day gives day
                                                   // 31 and month 12.
                                                   String time = now.getDate() + "." + month + "." + "2016";
                                                   e.setText(time);

                                               }
                                               // Snaps and labels the slot. After the wrap, 22
                                               // selects 22:00 - 24:00.
                                               switch (currentHour) {
                                                   case 0:
                                                   case 1:
                                                       currentHour = 0;
                                                       timeText.setText("00:00 - 02:00");
                                                       break;
                                                   case 2:
                                                   case 3:
                                                       currentHour = 2;
                                                       timeText.setText("02:00 - 04:00");
                                                       break;
                                                   case 4:
                                                   case 5:
                                                       currentHour = 4;
                                                       timeText.setText("04:00 - 06:00");
                                                       break;
                                                   case 6:
                                                   case 7:
                                                       currentHour = 6;
                                                       timeText.setText("06:00 - 08:00");
                                                       break;
                                                   case 8:
                                                   case 9:
                                                       currentHour = 8;
                                                       timeText.setText("08:00 - 10:00");
                                                       break;
                                                   case 10:
                                                   case 11:
                                                       currentHour = 10;
                                                       timeText.setText("10:00 - 12:00");
                                                       break;
                                                   case 12:
                                                   case 13:
                                                       currentHour = 12;
                                                       timeText.setText("12:00 - 14:00");
                                                       break;
                                                   case 14:
                                                   case 15:
                                                       currentHour = 14;
                                                       timeText.setText("14:00 - 16:00");
                                                       break;
                                                   case 16:
                                                   case 17:
                                                       currentHour = 16;
                                                       timeText.setText("16:00 - 18:00");
                                                       break;
                                                   case 18:
                                                   case 19:
                                                       currentHour = 18;
                                                       timeText.setText("18:00 - 20:00");
                                                       break;
                                                   case 20:
                                                   case 21:
                                                       currentHour = 20;
                                                       timeText.setText("20:00 - 22:00");
                                                       break;
                                                   case 22:
                                                   case 23:
                                                       currentHour = 22;
                                                       timeText.setText("22:00 - 24:00");
                                                       break;
                                               }

                                               ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                                               List<Session> sessList;
                                               // Sessions of the day in now, which may have just
                                               // moved one day back.
                                               sessList = MainActivity.db.getSessionsByDay(now);

                                               sessionList = new ArrayList<Session>();
                                               sessionFavList = new ArrayList<Session>();
                                               for (int i = 0; i < sessList.size(); i++) {
                                                   String stime = sessList.get(i).getStart();
                                                   String etime = sessList.get(i).getEnd();
                                                   int tS = Integer.parseInt((String) stime.subSequence(11, 13));
                                                   Integer.parseInt((String) etime.subSequence(11, 13));
                                                   // Example: currentHour 20 keeps sessions whose start
                                                   // hour is 20 or 21.
                                                   if (tS == currentHour || tS == currentHour + 1) {
                                                       if (sessList.get(i).getOnDay(now)) {
                                                           boolean te = false;
                                                           System.out.println("favcaster" + FavCaster.size());
                                                           for (int x = 0; x < FavCaster.size(); x++) {
                                                               System.out.println("favcasterget    out");
                                                               System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                                                               // Exact name comparison against every favourite, as
                                                               // in the other rebuilds.
                                                               if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                                                                   System.out.println("favcasterget     in");
                                                                   sessionFavList.add(sessList.get(i));
                                                                   te = true;
                                                               }
                                                           }
                                                           if (te == false) {
                                                               sessionList.add(sessList.get(i));
                                                           }
                                                       }

                                                   }
                                               }
                                               // Both sections are sorted separately before they
                                               // are merged.
                                               Collections.sort(sessionList);
                                               Collections.sort(sessionFavList);
                                               // A new adapter over the merged rows; the second
                                               // header is at sessionFavList.size() + 1.
                                               SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this, merge4Adapter(sessionFavList, sessionList));
                                               listView.setAdapter(adapter);
                                               setTimeSelection();
                                               setTimeMiddle();
                                               listView.setClickable(true);
                                               // Replaces the active click listener with the same
                                               // section mapping, bound to the lists of this
                                               // rebuild.
                                               listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view,
                                                                           int position, long id) {
                                                       System.out.println("looong");
                                                       // Read at tap time, so later rebuilds of
                                                       // sessionFavList shift the mapping with them.
                                                       int favCount = sessionFavList.size();
                                                       System.out.println(position - (favCount + 2));
                                                       Session ClickSession = null;
                                                       Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                                                       if (position == 0) {
                                                           System.out.println(position);
                                                       } else {
                                                           if (position == favCount + 1) {
                                                               System.out.println(position);
                                                           } else {
                                                               // Favourite rows: example favCount 1, row 1 gives
                                                               // sessionFavList[0], and row 2 is the second header.
                                                               if (position < favCount + 2) {
                                                                   position = position - 1;
                                                                   System.out.println(position);
                                                                   ClickSession = sessionFavList.get(position);
                                                               }
                                                               // With favCount 1, row 3 gives sessionList[0].
                                                               if (position >= favCount + 2) {
                                                                   position = position - (favCount + 2);
                                                                   System.out.println("S" + sessionList.size() + "    " + position);
                                                                   ClickSession = sessionList.get(position);

                                                               }
                                                               // A dialog is built only for session rows; header
                                                               // rows never reach here.
                                                               final Dialog dialog = new Dialog(SessionActivity.this);
                                                               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                               dialog.setContentView(R.layout.session_details);
                                                               TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                                                               TextView text = (TextView) dialog.findViewById(R.id.channelName);
                                                               text.setText(ClickSession.getSessionName());
                                                               text2.setText(ClickSession.getName());
                                                               text.setTypeface(MainActivity.typeface);
                                                               text2.setTypeface(MainActivity.typeface2);
                                                               // The final copy serves both anonymous listeners
                                                               // below.
                                                               final Session ClickSeM = ClickSession;
                                                               Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                                                               // Shares session name, broadcaster and raw start
                                                               // string as plain text; the dialog closes
                                                               // afterwards.
                                                               dialogButton1.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {
                                                                       try {
                                                                           Intent i = new Intent(Intent.ACTION_SEND);
                                                                           i.setType("text/plain");
                                                                           i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                                                           startActivity(Intent.createChooser(i, "Share"));
                                                                       } catch (ActivityNotFoundException e) {
                                                                           e.printStackTrace();
                                                                       }
                                                                       dialog.dismiss();
                                                                   }
                                                               });
                                                               dialogButton1.setTypeface(MainActivity.typeface);
                                                               Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                                                               dialogButton.setTypeface(MainActivity.typeface);
                                                               // Opens the URL of the broadcaster named by the
                                                               // session; a missing handling app is caught, and the
                                                               // dialog still closes.
                                                               dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {

                                                                       try {
                                                                           Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                                                           Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                                                           startActivity(myIntent);
                                                                       } catch (ActivityNotFoundException e) {
                                                                           e.printStackTrace();
                                                                       }
                                                                       dialog.dismiss();
                                                                   }
                                                               });
                                                               dialog.show();
                                                           }
                                                       }
                                                   }
                                               });

                                           }

                                           @Override
                                           public void onSwipeLeft() {
                                               TextView timeText = (TextView) findViewById(R.id.timeText);
                                               // Steps forward one slot; 22 becomes 24, which wraps
                                               // below.
                                               currentHour = currentHour + 2;
                                               System.out.println(currentHour);
                                               // Wenn der Tag um ist.
                                               if (currentHour >= 24) {
                                                   // Past the last slot the view moves to slot 0 of the
                                                   // next calendar day.
                                                   currentHour = 0;
                                                   Calendar c = Calendar.getInstance();
                                                   c.setTime(now);
                                                   c.add(Calendar.DATE, 1);
                                                   now = c.getTime();
                                                   TextView e = (TextView) findViewById(R.id.pageText);
                                                   int month = now.getMonth() + 1;
                                                   String time = now.getDate() + "." + month + "." + "2016";
                                                   // Day and 1-based month of the new now, then the
                                                   // literal year.
                                                   e.setText(time);
                                               }
                                               // Highlights the new slot's button before the label
                                               // switch and the rebuild.
                                               setTimeSelection();
                                               // Writes the label. For an even hour the value
                                               // assigned equals the current one.
                                               switch (currentHour) {
                                                   case 0:
                                                   case 1:
                                                       currentHour = 0;
                                                       timeText.setText("00:00 - 02:00");
                                                       break;
                                                   case 2:
                                                   case 3:
                                                       currentHour = 2;
                                                       timeText.setText("02:00 - 04:00");
                                                       break;
                                                   case 4:
                                                   case 5:
                                                       currentHour = 4;
                                                       timeText.setText("04:00 - 06:00");
                                                       break;
                                                   case 6:
                                                   case 7:
                                                       currentHour = 6;
                                                       timeText.setText("06:00 - 08:00");
                                                       break;
                                                   case 8:
                                                   case 9:
                                                       currentHour = 8;
                                                       timeText.setText("08:00 - 10:00");
                                                       break;
                                                   case 10:
                                                   case 11:
                                                       currentHour = 10;
                                                       timeText.setText("10:00 - 12:00");
                                                       break;
                                                   case 12:
                                                   case 13:
                                                       currentHour = 12;
                                                       timeText.setText("12:00 - 14:00");
                                                       break;
                                                   case 14:
                                                   case 15:
                                                       currentHour = 14;
                                                       timeText.setText("14:00 - 16:00");
                                                       break;
                                                   case 16:
                                                   case 17:
                                                       currentHour = 16;
                                                       timeText.setText("16:00 - 18:00");
                                                       break;
                                                   case 18:
                                                   case 19:
                                                       currentHour = 18;
                                                       timeText.setText("18:00 - 20:00");
                                                       break;
                                                   case 20:
                                                   case 21:
                                                       currentHour = 20;
                                                       timeText.setText("20:00 - 22:00");
                                                       break;
                                                   case 22:
                                                   case 23:
                                                       currentHour = 22;
                                                       timeText.setText("22:00 - 24:00");
                                                       break;
                                               }

                                               ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                                               List<Session> sessList;
                                               // Sessions of the possibly advanced day.
                                               sessList = MainActivity.db.getSessionsByDay(now);

                                               sessionList = new ArrayList<Session>();
                                               sessionFavList = new ArrayList<Session>();
                                               for (int i = 0; i < sessList.size(); i++) {
                                                   String stime = sessList.get(i).getStart();
                                                   String etime = sessList.get(i).getEnd();
                                                   int tS = Integer.parseInt((String) stime.subSequence(11, 13));
                                                   Integer.parseInt((String) etime.subSequence(11, 13));
                                                   // Example: currentHour 0 keeps start hours 0 and 1
                                                   // only.
                                                   if (tS == currentHour || tS == currentHour + 1) {
                                                       if (sessList.get(i).getOnDay(now)) {
                                                           boolean te = false;
                                                           System.out.println("favcaster" + FavCaster.size());
                                                           for (int x = 0; x < FavCaster.size(); x++) {
                                                               System.out.println("favcasterget    out");
                                                               System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                                                               if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                                                                   System.out.println("favcasterget     in");
                                                                   // Adds once for each equal favourite name.
                                                                   sessionFavList.add(sessList.get(i));
                                                                   te = true;
                                                               }
                                                           }
                                                           if (te == false) {
                                                               sessionList.add(sessList.get(i));
                                                           }
                                                       }

                                                   }
                                               }
                                               // Sections are sorted independently with Session's
                                               // natural order.
                                               Collections.sort(sessionList);
                                               Collections.sort(sessionFavList);
                                               // Rows run header, favourites, header, others.
                                               SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this, merge4Adapter(sessionFavList, sessionList));
                                               listView.setAdapter(adapter);
                                               listView.setClickable(true);
                                               setTimeSelection();
                                               setTimeMiddle();
                                               // Replaces the click listener with one that reads
                                               // the freshly built lists.
                                               listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view,
                                                                           int position, long id) {
                                                       System.out.println("looong");
                                                       // Example favCount 2: rows 1 and 2 are favourites,
                                                       // row 3 is a header, and rows from 4 on are others.
                                                       int favCount = sessionFavList.size();
                                                       System.out.println(position - (favCount + 2));
                                                       Session ClickSession = null;
                                                       Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                                                       if (position == 0) {
                                                           System.out.println(position);
                                                       } else {
                                                           if (position == favCount + 1) {
                                                               System.out.println(position);
                                                           } else {
                                                               // Shifted favourite index ranges from 0 to favCount
                                                               // - 1.
                                                               if (position < favCount + 2) {
                                                                   position = position - 1;
                                                                   System.out.println(position);
                                                                   ClickSession = sessionFavList.get(position);
                                                               }
                                                               // Example: row 4 with favCount 2 gives
                                                               // sessionList[0].
                                                               if (position >= favCount + 2) {
                                                                   position = position - (favCount + 2);
                                                                   System.out.println("S" + sessionList.size() + "    " + position);
                                                                   ClickSession = sessionList.get(position);

                                                               }
                                                               final Dialog dialog = new Dialog(SessionActivity.this);
                                                               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                               dialog.setContentView(R.layout.session_details);
                                                               TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                                                               TextView text = (TextView) dialog.findViewById(R.id.channelName);
                                                               // Re-marks the current slot button on each tap
                                                               // without changing the slot.
                                                               setTimeSelection();
                                                               text.setText(ClickSession.getSessionName());
                                                               text2.setText(ClickSession.getName());
                                                               text.setTypeface(MainActivity.typeface);
                                                               text2.setTypeface(MainActivity.typeface2);
                                                               // The final copy lets the listeners read the tapped
                                                               // session.
                                                               final Session ClickSeM = ClickSession;
                                                               Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                                                               // Share text uses getSessionName, getName and the
                                                               // raw getStart string.
                                                               dialogButton1.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {
                                                                       try {
                                                                           Intent i = new Intent(Intent.ACTION_SEND);
                                                                           i.setType("text/plain");
                                                                           i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                                                           startActivity(Intent.createChooser(i, "Share"));
                                                                       } catch (ActivityNotFoundException e) {
                                                                           e.printStackTrace();
                                                                       }
                                                                       dialog.dismiss();
                                                                   }
                                                               });
                                                               dialogButton1.setTypeface(MainActivity.typeface);
                                                               Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                                                               dialogButton.setTypeface(MainActivity.typeface);
                                                               // Watch resolves the broadcaster by the session's
                                                               // getName() when it is pressed.
                                                               dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {

                                                                       try {
                                                                           Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                                                           Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                                                           startActivity(myIntent);
                                                                       } catch (ActivityNotFoundException e) {
                                                                           e.printStackTrace();
                                                                       }
                                                                       dialog.dismiss();
                                                                   }
                                                               });
                                                               // Shown only for session rows.
                                                               dialog.show();
                                                           }
                                                       }
                                                   }
                                               });
                                           }
                                       }

            );

            // Last item click listener set here, replacing the one set earlier. It
            // stays active until a swipe or another handler replaces it.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // This listener stays active until a swipe, right_listType, left_listType,
                // right_time or left_time installs another. Example with favCount 3: rows 1 to 3
                // are favourites 0 to 2, row 4 is the second header, and row 7 is sessionList[2].
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    System.out.println("looong");
                    // Taken when the tap happens, so ButtonOnClick rebuilds, which keep this
                    // listener, are matched correctly.
                    int favCount = sessionFavList.size();
                    System.out.println(position - (favCount + 2));
                    Session ClickSession = null;
                    Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                    if (position == 0) {
                        System.out.println(position);
                    } else {
                        if (position == favCount + 1) {
                            System.out.println(position);
                        } else {
                            // Rows between the two headers index sessionFavList at row - 1.
                            if (position < favCount + 2) {
                                position = position - 1;
                                System.out.println(position);
                                ClickSession = sessionFavList.get(position);
                            }
                            // Rows after the second header index sessionList at row - (favCount +
                            // 2).
                            if (position >= favCount + 2) {
                                position = position - (favCount + 2);
                                System.out.println("S" + sessionList.size() + "    " + position);
                                ClickSession = sessionList.get(position);

                            }
                            // The dialog has no title; the names go into the two text views
                            // instead.
                            final Dialog dialog = new Dialog(SessionActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.session_details);
                            TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                            TextView text = (TextView) dialog.findViewById(R.id.channelName);
                            // Re-applies the slot highlight; currentHour is unchanged because it
                            // is already even.
                            setTimeSelection();
                            text.setText(ClickSession.getSessionName());
                            text2.setText(ClickSession.getName());
                            text.setTypeface(MainActivity.typeface);
                            text2.setTypeface(MainActivity.typeface2);
                            // The final copy is shared by the share and watch listeners.
                            final Session ClickSeM = ClickSession;
                            Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                            // Shares a plain-text line about the session through a chooser, then
                            // dismisses.
                            dialogButton1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent i = new Intent(Intent.ACTION_SEND);
                                        i.setType("text/plain");
                                        i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                        startActivity(Intent.createChooser(i, "Share"));
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialogButton1.setTypeface(MainActivity.typeface);
                            Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                            dialogButton.setTypeface(MainActivity.typeface);
                            // Opens the broadcaster's URL with ACTION_VIEW, then dismisses.
                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                        startActivity(myIntent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });
        // Posts the strip scroll 100 ms later, by which time the views normally have been laid out
        // and getWidth returns real sizes. It repeats the scroll computation of setTimeMiddle but
        // does not touch the date buttons.
        final HorizontalScrollView horizScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        horizScroll.postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        Button bt_1 = (Button) findViewById(R.id.button0);
                        Button bt_2 = (Button) findViewById(R.id.button2);
                        Button bt_3 = (Button) findViewById(R.id.button4);
                        Button bt_4 = (Button) findViewById(R.id.button6);
                        Button bt_5 = (Button) findViewById(R.id.button8);
                        Button bt_6 = (Button) findViewById(R.id.button10);
                        Button bt_7 = (Button) findViewById(R.id.button12);
                        Button bt_8 = (Button) findViewById(R.id.button14);
                        Button bt_9 = (Button) findViewById(R.id.button16);
                        Button bt_10 = (Button) findViewById(R.id.button18);
                        Button bt_11 = (Button) findViewById(R.id.button20);
                        Button bt_12 = (Button) findViewById(R.id.button22);
                        Button buttonleft = (Button) findViewById(R.id.buttonleft);
                        Button buttonright = (Button) findViewById(R.id.buttonright);
                        Button bt_search = null;
                        // Picks the current slot's button. currentHour is even by now, so 14
                        // selects the button with id button14.
                        switch (currentHour) {
                            case 0:
                            case 1:
                                bt_search = bt_1;
                                break;
                            case 2:
                            case 3:
                                bt_search = bt_2;
                                break;
                            case 4:
                            case 5:
                                bt_search = bt_3;
                                break;
                            case 6:
                            case 7:
                                bt_search = bt_4;
                                break;
                            case 8:
                            case 9:
                                bt_search = bt_5;
                                break;
                            case 10:
                            case 11:
                                bt_search = bt_6;
                                break;
                            case 12:
                            case 13:
                                bt_search = bt_7;
                                break;
                            case 14:
                            case 15:
                                bt_search = bt_8;
                                break;
                            case 16:
                            case 17:
                                bt_search = bt_9;
                                break;
                            case 18:
                            case 19:
                                bt_search = bt_10;
                                break;
                            case 20:
                            case 21:
                                bt_search = bt_11;
                                break;
                            case 22:
                            case 23:
                                bt_search = bt_12;
                                break;
                        }
                        HorizontalScrollView horizScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
                        // The visible width of the strip; half of it is subtracted below to bring
                        // the button towards the middle.
                        int middle = horizScroll.getWidth();
                        int scrollTo = 0;
                        LinearLayout layout = (LinearLayout) findViewById(R.id.llayout);
                        int count = ((LinearLayout) horizScroll.getChildAt(0)).getChildCount();
                        // Sums the widths of all children before the slot button, which gives the
                        // button's left edge inside the strip. Example: five 100-pixel children
                        // before it and a 600-pixel strip give 500 - (300 - 83) = 283. If the
                        // button is never found, scrollTo ends as the total width of all children.
                        for (int i = 0; i < count; i++) {
                            View child = ((LinearLayout) horizScroll.getChildAt(0)).getChildAt(i);
                            if (child == bt_search) {
                                scrollTo -= (middle / 2) - 83;
                                break;
                            } else {
                                scrollTo += child.getWidth();
                            }
                        }
                        // HorizontalScrollView clamps the offset to its scroll range, so a
                        // negative value scrolls to the start.
                        horizScroll.scrollTo(scrollTo, 0);


                    }
                }, 100);

        // Ends onCreate with the slot button marked and timeText written for currentHour.
        setTimeSelection();
    }

    /**
     * Only relabels the neighbour-day buttons and scrolls the strip; it rebuilds neither the list
     * nor the highlight.
     */
    public void init() {
        setTimeMiddle();
    }

    /**
     * Builds the flat row list for SectionSessionListAdapter: a header, the favourites, a second
     * header, then the others, without filtering them. The two headers are Sessions created with
     * null for every argument after the first, and handlers tell them apart by a null getStart().
     * The result always has listFav.size() + list.size() + 2 rows, so even two empty lists give
     * the two header rows.
     */
    public List<Session> merge4Adapter(List<Session> listFav, List<Session> list) {
        Session Header = new Session("fa1v", null, null, null, null);
        Session Header2 = new Session("nor1m", null, null, null, null);
        List<Session> result = new ArrayList<Session>();
        // This order fixes the header positions at 0 and listFav.size() + 1, the values every
        // row-mapping handler relies on.
        result.add(Header);
        result.addAll(listFav);
        result.add(Header2);
        result.addAll(list);
        return result;
    }

    /**
     * Handler for the slot and date buttons; its public void (View) signature is the one Android
     * requires for a layout onClick attribute. Each slot button sets currentHour to its start
     * hour. The left date button moves to the previous day at slot 22 and the right one to the
     * next day at slot 0. Any other id leaves both values as they are, yet the list is still
     * rebuilt.
     */
    public void ButtonOnClick(View v) {
        switch (v.getId()) {
            case R.id.button0:
                currentHour = 0;
                break;
            case R.id.button2:
                currentHour = 2;
                break;
            case R.id.button4:
                currentHour = 4;
                break;
            case R.id.button6:
                currentHour = 6;
                break;
            case R.id.button8:
                currentHour = 8;
                break;
            case R.id.button10:
                currentHour = 10;
                break;
            case R.id.button12:
                currentHour = 12;
                break;
            case R.id.button14:
                currentHour = 14;
                break;
            case R.id.button16:
                currentHour = 16;
                break;
            case R.id.button18:
                currentHour = 18;
                break;
            case R.id.button20:
                currentHour = 20;
                break;
            case R.id.button22:
                currentHour = 22;
                break;
            case R.id.buttonleft:
                // Jumps to the last slot of the previous day, 22:00 - 24:00.
                currentHour = 22;
                // Left
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                c.add(Calendar.DATE, -1);
                now = c.getTime();
                TextView e = (TextView) findViewById(R.id.pageText);
                // Day and 1-based month of the new day, followed by the year literal.
                String time = now.getDate() + "." + (now.getMonth() + 1) + "." + "2016";

                e.setText(time);
                break;
            case R.id.buttonright:
                // The first slot of the next day, 00:00 - 02:00.
                currentHour = 0;
                Calendar a = Calendar.getInstance();
                a.setTime(now);
                a.add(Calendar.DATE, 1);
                now = a.getTime();
                TextView b = (TextView) findViewById(R.id.pageText);
                String time2 = now.getDate() + "." + (now.getMonth() + 1) + "." + "2016";

                b.setText(time2);
                break;
        }
        // The rebuild runs first with the new currentHour and now, then setTimeSelection marks the
        // button and setTimeMiddle scrolls to it. The click listener is not replaced, so it maps
        // rows with whatever sessionFavList holds after this rebuild.
        setListData();
        setTimeSelection();
        setTimeMiddle();
    }

    /**
     * Relabels the left and right date buttons with the days before and after now, and scrolls the
     * slot strip so the current slot's button sits near the middle of the visible width. It
     * changes neither currentHour nor now. setTimeSelection calls it each time, and several paths
     * call it again afterwards.
     */
    public void setTimeMiddle() {
        Button bt_1 = (Button) findViewById(R.id.button0);
        Button bt_2 = (Button) findViewById(R.id.button2);
        Button bt_3 = (Button) findViewById(R.id.button4);
        Button bt_4 = (Button) findViewById(R.id.button6);
        Button bt_5 = (Button) findViewById(R.id.button8);
        Button bt_6 = (Button) findViewById(R.id.button10);
        Button bt_7 = (Button) findViewById(R.id.button12);
        Button bt_8 = (Button) findViewById(R.id.button14);
        Button bt_9 = (Button) findViewById(R.id.button16);
        Button bt_10 = (Button) findViewById(R.id.button18);
        Button bt_11 = (Button) findViewById(R.id.button20);
        Button bt_12 = (Button) findViewById(R.id.button22);
        Button buttonleft = (Button) findViewById(R.id.buttonleft);
        Button buttonright = (Button) findViewById(R.id.buttonright);

        buttonleft.setTypeface(MainActivity.typeface2);
        buttonright.setTypeface(MainActivity.typeface2);
        TextView view = (TextView) findViewById(R.id.pageText);


        Calendar d1 = Calendar.getInstance();
        d1.setTime(now);
        d1.add(Calendar.DATE, -1);
        // Right
        Calendar d2 = Calendar.getInstance();
        d2.setTime(now);
        d2.add(Calendar.DATE, 1);

        Date dl = d1.getTime();
        Date dr = d2.getTime();

        // The neighbour days come from Calendar.add, so the labels cross month ends: with now on 1
        // March the left button shows the last day of February. The year part is the literal.
        buttonleft.setText(dl.getDate() + "." + (dl.getMonth() + 1) + "." + "2016");
        buttonright.setText(dr.getDate() + "." + (dr.getMonth() + 1) + "." + "2016");
        Button bt_search = null;
        // Maps the slot to its button. A value outside 0 to 23 leaves bt_search null, and the loop
        // then adds the width of every child.
        switch (currentHour) {
            case 0:
            case 1:
                bt_search = bt_1;
                break;
            case 2:
            case 3:
                bt_search = bt_2;
                break;
            case 4:
            case 5:
                bt_search = bt_3;
                break;
            case 6:
            case 7:
                bt_search = bt_4;
                break;
            case 8:
            case 9:
                bt_search = bt_5;
                break;
            case 10:
            case 11:
                bt_search = bt_6;
                break;
            case 12:
            case 13:
                bt_search = bt_7;
                break;
            case 14:
            case 15:
                bt_search = bt_8;
                break;
            case 16:
            case 17:
                bt_search = bt_9;
                break;
            case 18:
            case 19:
                bt_search = bt_10;
                break;
            case 20:
            case 21:
                bt_search = bt_11;
                break;
            case 22:
            case 23:
                bt_search = bt_12;
                break;
        }
        HorizontalScrollView horizScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        int middle = horizScroll.getWidth();
        int scrollTo = 0;
        LinearLayout layout = (LinearLayout) findViewById(R.id.llayout);
        // Widths are summed over the children of the strip's first child, which must be a
        // LinearLayout or the cast throws ClassCastException.
        int count = ((LinearLayout) horizScroll.getChildAt(0)).getChildCount();
        for (int i = 0; i < count; i++) {
            View child = ((LinearLayout) horizScroll.getChildAt(0)).getChildAt(i);
            if (child == bt_search) {
                // The offset is the button's left edge minus half the strip width plus 83 pixels.
                // Example: a left edge of 900 in a 400-pixel strip gives 900 - (200 - 83) = 783.
                scrollTo -= (middle / 2) - 83;
                break;
            } else {
                scrollTo += child.getWidth();
            }
        }
        horizScroll.scrollTo(scrollTo, 0);


    }

    /**
     * Rebuilds both sections for now and currentHour and installs a new sectioned adapter. It
     * leaves listeners, labels and the marked button untouched, and ButtonOnClick follows it with
     * setTimeSelection and setTimeMiddle.
     */
    public void setListData() {
        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
        List<Session> sessList;
        sessList = MainActivity.db.getSessionsByDay(now);

        drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        sessionList = new ArrayList<Session>();
        sessionFavList = new ArrayList<Session>();
        for (int i = 0; i < sessList.size(); i++) {
            String stime = sessList.get(i).getStart();
            String etime = sessList.get(i).getEnd();
            // The start hour comes from index 11 and 12 of the start string; too short a string or
            // non-digits there throw and abort the rebuild.
            int tS = Integer.parseInt((String) stime.subSequence(11, 13));
            Integer.parseInt((String) etime.subSequence(11, 13));
            // Example: currentHour 6 keeps start hours 6 and 7.
            if (tS == currentHour || tS == currentHour + 1) {
                if (sessList.get(i).getOnDay(now)) {
                    boolean te = false;
                    System.out.println("favcaster" + FavCaster.size());
                    for (int x = 0; x < FavCaster.size(); x++) {
                        System.out.println("favcasterget    out");
                        System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                        // Each equal favourite name adds the session to sessionFavList once.
                        if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                            System.out.println("favcasterget     in");
                            sessionFavList.add(sessList.get(i));
                            te = true;
                        }
                    }
                    if (te == false) {
                        sessionList.add(sessList.get(i));
                    }
                }

            }
        }
        // Each section is sorted on its own before the merge, so the headers stay at their fixed
        // rows.
        Collections.sort(sessionList);
        Collections.sort(sessionFavList);
        // Installs the new rows. Listeners already registered read the fields again when tapped,
        // so they follow these new lists.
        SectionSessionListAdapter adapter = new SectionSessionListAdapter(this, merge4Adapter(sessionFavList, sessionList));
        listView.setAdapter(adapter);
        listView.setClickable(true);

    }


    /**
     * Resets all twelve slot buttons to the base colour and typeface2, then marks the current
     * slot's button with the highlight colour and typeface, snaps currentHour to the slot's even
     * start, writes timeText and calls setTimeMiddle. It needs the layout set and timeText
     * assigned. With currentHour outside 0 to 23 no button is marked and the label stays as it
     * was.
     */
    public void setTimeSelection() {
        Button bt_1 = (Button) findViewById(R.id.button0);
        Button bt_2 = (Button) findViewById(R.id.button2);
        Button bt_3 = (Button) findViewById(R.id.button4);
        Button bt_4 = (Button) findViewById(R.id.button6);
        Button bt_5 = (Button) findViewById(R.id.button8);
        Button bt_6 = (Button) findViewById(R.id.button10);
        Button bt_7 = (Button) findViewById(R.id.button12);
        Button bt_8 = (Button) findViewById(R.id.button14);
        Button bt_9 = (Button) findViewById(R.id.button16);
        Button bt_10 = (Button) findViewById(R.id.button18);
        Button bt_11 = (Button) findViewById(R.id.button20);
        Button bt_12 = (Button) findViewById(R.id.button22);


        bt_1.setTypeface(MainActivity.typeface2);
        bt_2.setTypeface(MainActivity.typeface2);
        bt_3.setTypeface(MainActivity.typeface2);
        bt_4.setTypeface(MainActivity.typeface2);
        bt_5.setTypeface(MainActivity.typeface2);
        bt_6.setTypeface(MainActivity.typeface2);
        bt_7.setTypeface(MainActivity.typeface2);
        bt_8.setTypeface(MainActivity.typeface2);
        bt_9.setTypeface(MainActivity.typeface2);
        bt_10.setTypeface(MainActivity.typeface2);
        bt_11.setTypeface(MainActivity.typeface2);
        bt_12.setTypeface(MainActivity.typeface2);

        // Every button is reset first, so after a slot change only one button keeps the highlight.
        bt_1.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_2.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_3.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_4.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_5.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_6.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_7.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_8.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_9.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_10.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_11.setBackgroundColor(Color.parseColor("#3f332f"));
        bt_12.setBackgroundColor(Color.parseColor("#3f332f"));
        // Example: currentHour 17 marks the button with id button16, sets currentHour to 16 and
        // shows 16:00 - 18:00.
        switch (currentHour) {
            case 0:
            case 1:
                bt_1.setBackgroundColor(Color.parseColor("#6f5b50"));
                bt_1.setTypeface(MainActivity.typeface);
                currentHour = 0;
                timeText.setText("00:00 - 02:00");
                break;
            case 2:
            case 3:
                bt_2.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 2;
                timeText.setText("02:00 - 04:00");
                bt_2.setTypeface(MainActivity.typeface);
                break;
            case 4:
            case 5:
                bt_3.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 4;
                timeText.setText("04:00 - 06:00");
                bt_3.setTypeface(MainActivity.typeface);
                break;
            case 6:
            case 7:
                bt_4.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 6;
                timeText.setText("06:00 - 08:00");
                bt_4.setTypeface(MainActivity.typeface);
                break;
            case 8:
            case 9:
                bt_5.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 8;
                timeText.setText("08:00 - 10:00");
                bt_5.setTypeface(MainActivity.typeface);
                break;
            case 10:
            case 11:
                bt_6.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 10;
                timeText.setText("10:00 - 12:00");
                bt_6.setTypeface(MainActivity.typeface);
                break;
            case 12:
            case 13:
                bt_7.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 12;
                timeText.setText("12:00 - 14:00");
                bt_7.setTypeface(MainActivity.typeface);
                break;
            case 14:
            case 15:
                bt_8.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 14;
                timeText.setText("14:00 - 16:00");
                bt_8.setTypeface(MainActivity.typeface);
                break;
            case 16:
            case 17:
                bt_9.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 16;
                timeText.setText("16:00 - 18:00");
                bt_9.setTypeface(MainActivity.typeface);
                break;
            case 18:
            case 19:
                bt_10.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 18;
                timeText.setText("18:00 - 20:00");
                bt_10.setTypeface(MainActivity.typeface);
                break;
            case 20:
            case 21:
                bt_11.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 20;
                timeText.setText("20:00 - 22:00");
                bt_11.setTypeface(MainActivity.typeface);
                break;
            case 22:
            case 23:
                bt_12.setBackgroundColor(Color.parseColor("#6f5b50"));
                currentHour = 22;
                timeText.setText("22:00 - 24:00");
                bt_12.setTypeface(MainActivity.typeface);
                break;

        }
        // Because setTimeMiddle runs here, every call of setTimeSelection also scrolls the strip
        // and relabels the day buttons.
        setTimeMiddle();
    }

    /**
     * Moves the shown day one forward with the slot unchanged and rebuilds both sections. A long
     * press opens the session dialog using the section arithmetic; a short tap opens
     * BroadcasterActivity with the tapped session's getName() as the broadcaster extra. Its View
     * parameter matches the signature of a layout onClick handler.
     */
    public void right_listType(View v) {
        TextView e = (TextView) findViewById(R.id.pageText);
        e.setTypeface(MainActivity.typeface);
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DATE, 1);
        now = c.getTime();
        int month = now.getMonth() + 1;
        String time = now.getDate() + "." + month + "." + "2016";

        e.setText(time);

        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
        List<Session> sessList;
        sessList = MainActivity.db.getSessionsByDay(now);
        sessionList = new ArrayList<Session>();


        // Uses the same row arithmetic as the click dialogs. Returning false for the two header
        // rows leaves the long press unconsumed; session rows return true and consume it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                System.out.println("looong");
                // Read when the long press happens, so it sees the lists built further down in
                // this method.
                int favCount = sessionFavList.size();
                System.out.println(position - (favCount + 2));
                Session ClickSession = null;
                Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                if (position == 0) {
                    System.out.println(position);
                    return false;
                } else {
                    if (position == favCount + 1) {
                        System.out.println(position);
                        return false;
                    } else {
                        if (position < favCount + 2) {
                            position = position - 1;
                            System.out.println(position);
                            ClickSession = sessionFavList.get(position);
                        }
                        if (position >= favCount + 2) {
                            position = position - (favCount + 2);
                            System.out.println("S" + sessionList.size() + "    " + position);
                            ClickSession = sessionList.get(position);

                        }
                        final Dialog dialog = new Dialog(SessionActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.session_details);
                        TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                        TextView text = (TextView) dialog.findViewById(R.id.channelName);
                        text.setText(ClickSession.getSessionName());
                        text2.setText(ClickSession.getName());
                        text.setTypeface(MainActivity.typeface);
                        text2.setTypeface(MainActivity.typeface2);
                        final Session ClickSeM = ClickSession;
                        Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                        dialogButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                    startActivity(Intent.createChooser(i, "Share"));
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        dialogButton1.setTypeface(MainActivity.typeface);
                        Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                        dialogButton.setTypeface(MainActivity.typeface);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                    startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                }
                // Reached only for session rows; both header rows returned false above.
                return true;
            }
        });

        // Both lists are rebuilt after the listener was registered. The listener reads them only
        // when pressed, so it sees these new lists.
        sessionList = new ArrayList<Session>();
        sessionFavList = new ArrayList<Session>();
        for (int i = 0; i < sessList.size(); i++) {
            String stime = sessList.get(i).getStart();
            String etime = sessList.get(i).getEnd();
            int tS = Integer.parseInt((String) stime.subSequence(11, 13));
            Integer.parseInt((String) etime.subSequence(11, 13));
            // Example: after moving to the next day with currentHour 10, sessions of that day
            // starting at 10 or 11 are kept.
            if (tS == currentHour || tS == currentHour + 1) {
                if (sessList.get(i).getOnDay(now)) {
                    boolean te = false;
                    System.out.println("favcaster" + FavCaster.size());
                    for (int x = 0; x < FavCaster.size(); x++) {
                        System.out.println("favcasterget    out");
                        System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                        if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                            System.out.println("favcasterget     in");
                            sessionFavList.add(sessList.get(i));
                            te = true;
                        }
                    }
                    if (te == false) {
                        sessionList.add(sessList.get(i));
                    }
                }

            }
        }
        setTimeSelection();
        setTimeMiddle();
        // Both sections are sorted separately before they are merged.
        Collections.sort(sessionList);
        Collections.sort(sessionFavList);
        SectionSessionListAdapter adapter = new SectionSessionListAdapter(this, merge4Adapter(sessionFavList, sessionList));
        listView.setClickable(true);
        // Adapter rows are favourites header, favourites, second header, others, matching the
        // long-click arithmetic above.
        listView.setAdapter(adapter);
        // A tap takes its Session from the adapter instead of index arithmetic and starts
        // BroadcasterActivity with that session's broadcaster name.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.i("testy", "I Clicked on Row " + position + " and it worked!");

                Session ClickSession = (Session) parent.getItemAtPosition(position);
                // the section headers carry no start time
                if (ClickSession.getStart() == null) return;
                Intent i = new Intent(SessionActivity.this, BroadcasterActivity.class);
                i.putExtra("broadcaster", ClickSession.getName());
                startActivity(i);

            }
        });
    }

    /**
     * Moves the shown day one back with the slot unchanged and rebuilds both sections. A long
     * press opens the session dialog as in right_listType. The click listener installed at the end
     * has an empty body, so short taps do nothing until another handler replaces it.
     */
    public void left_listType(View v) {
        TextView e = (TextView) findViewById(R.id.pageText);
        e.setTypeface(MainActivity.typeface);
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DATE, -1);
        now = c.getTime();

        int month = now.getMonth() + 1;
        String time = now.getDate() + "." + month + "." + "2016";

        e.setText(time);

        ListView listView = (ListView) findViewById(R.id.broadcaster_list);

        // Long press maps rows with the section arithmetic and returns false for header rows.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int position, long id) {


                System.out.println("looong");
                // Read at press time, so it matches the sections built below.
                int favCount = sessionFavList.size();
                System.out.println(position - (favCount + 2));
                Session ClickSession = null;
                Log.i("testy", "I Clicked on Row " + position + " and it worked! Favcount" + favCount);
                if (position == 0) {
                    System.out.println(position);
                    return false;
                } else {
                    if (position == favCount + 1) {
                        System.out.println(position);
                        return false;
                    } else {
                        // Rows 1 to favCount index sessionFavList at row - 1.
                        if (position < favCount + 2) {
                            position = position - 1;
                            System.out.println(position);
                            ClickSession = sessionFavList.get(position);
                        }
                        // Rows after the second header index sessionList; example favCount 1, row
                        // 4 gives sessionList[1].
                        if (position >= favCount + 2) {
                            position = position - (favCount + 2);
                            System.out.println("S" + sessionList.size() + "    " + position);
                            ClickSession = sessionList.get(position);

                        }
                        final Dialog dialog = new Dialog(SessionActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.session_details);
                        TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                        TextView text = (TextView) dialog.findViewById(R.id.channelName);
                        text.setText(ClickSession.getSessionName());
                        text2.setText(ClickSession.getName());
                        text.setTypeface(MainActivity.typeface);
                        text2.setTypeface(MainActivity.typeface2);
                        final Session ClickSeM = ClickSession;
                        Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                        dialogButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                    startActivity(Intent.createChooser(i, "Share"));
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        dialogButton1.setTypeface(MainActivity.typeface);
                        Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
                        dialogButton.setTypeface(MainActivity.typeface);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                    startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                }
                return true;
            }
        });

        List<Session> sessList;
        // Sessions of the previous day, since now was moved back above.
        sessList = MainActivity.db.getSessionsByDay(now);

        sessionList = new ArrayList<Session>();
        sessionFavList = new ArrayList<Session>();
        for (int i = 0; i < sessList.size(); i++) {
            String stime = sessList.get(i).getStart();
            String etime = sessList.get(i).getEnd();
            int tS = Integer.parseInt((String) stime.subSequence(11, 13));
            Integer.parseInt((String) etime.subSequence(11, 13));
            // Example: currentHour 22 keeps start hours 22 and 23 of the earlier day.
            if (tS == currentHour || tS == currentHour + 1) {
                if (sessList.get(i).getOnDay(now)) {
                    boolean te = false;
                    System.out.println("favcaster" + FavCaster.size());
                    for (int x = 0; x < FavCaster.size(); x++) {
                        System.out.println("favcasterget    out");
                        System.out.println("favcaster" + FavCaster.get(x).getName() + "     " + sessList.get(i).getName());
                        if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
                            System.out.println("favcasterget     in");
                            sessionFavList.add(sessList.get(i));
                            te = true;
                        }
                    }
                    if (te == false) {
                        sessionList.add(sessList.get(i));
                    }
                }
            }
        }

        setTimeSelection();
        setTimeMiddle();
        // Each section is sorted on its own under Session's compareTo.
        Collections.sort(sessionList);
        Collections.sort(sessionFavList);
        SectionSessionListAdapter adapter = new SectionSessionListAdapter(this, merge4Adapter(sessionFavList, sessionList));
        listView.setAdapter(adapter);
        listView.setClickable(true);
        // Replaces the previous click listener with one whose body is empty.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }


    /**
     * Opens ErinnerungenActivity on top of this screen with no transition:
     * FLAG_ACTIVITY_NO_ANIMATION covers the incoming activity, and overridePendingTransition(0, 0)
     * overrides the animation pair.
     */
    public void erinnClick(View v) {
        Intent k = new Intent(this, ErinnerungenActivity.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(k);
        overridePendingTransition(0, 0);
    }


    /**
     * Switches to ChannelActivity and finishes this activity, so Back does not return here. The
     * overridePendingTransition calls pass 0 to suppress the animations around startActivity and
     * finish.
     */
    public void goChannelView(View v) {
        Intent k = new Intent(this, ChannelActivity.class);
        k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        overridePendingTransition(0, 0);
        startActivity(k);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Finishes without the default closing animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the panel with the given id; DrawerLayout.openDrawer throws IllegalArgumentException
     * if that view is not a drawer of this layout.
     */
    public void drawerClick(View v) {
        RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
        drawer.openDrawer(r);
    }

    /**
     * Steps forward one slot, crossing into the next day after 22, writes the label and shows the
     * slot as one list through SessionListAdapter; a tap opens BroadcasterActivity for the
     * session's broadcaster. It neither splits off favourites nor calls setTimeSelection, so
     * sessionFavList and the marked slot button keep their earlier state.
     */
    public void right_time(View v) {
        TextView timeText = (TextView) findViewById(R.id.timeText);
        currentHour = currentHour + 2;
        System.out.println(currentHour);
        // Wenn der Tag um ist.
        if (currentHour >= 24) {
            // Slot 0 of the next day; now moves forward one calendar day.
            currentHour = 0;
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            c.add(Calendar.DATE, 1);
            now = c.getTime();
            TextView e = (TextView) findViewById(R.id.pageText);
            String time = now.getDate() + "." + (now.getMonth() + 1) + "." + "2016";
            e.setText(time);

        }
        // Only the label is written. Unlike the other switches this one leaves currentHour as
        // computed above.
        switch (currentHour) {
            case 0:
            case 1:
                timeText.setText("00:00 - 02:00");
                break;
            case 2:
            case 3:
                timeText.setText("02:00 - 04:00");
                break;
            case 4:
            case 5:
                timeText.setText("04:00 - 06:00");
                break;
            case 6:
            case 7:
                timeText.setText("06:00 - 08:00");
                break;
            case 8:
            case 9:
                timeText.setText("08:00 - 10:00");
                break;
            case 10:
            case 11:
                timeText.setText("10:00 - 12:00");
                break;
            case 12:
            case 13:
                timeText.setText("12:00 - 14:00");
                break;
            case 14:
            case 15:
                timeText.setText("14:00 - 16:00");
                break;
            case 16:
            case 17:
                timeText.setText("16:00 - 18:00");
                break;
            case 18:
            case 19:
                timeText.setText("18:00 - 20:00");
                break;
            case 20:
            case 21:
                timeText.setText("20:00 - 22:00");
                break;
            case 22:
            case 23:
                timeText.setText("22:00 - 24:00");
                break;

        }

        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
        List<Session> sessList;
        sessList = MainActivity.db.getSessionsByDay(now);

        drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        sessionList = new ArrayList<Session>();
        // Same slot and getOnDay filter as the sectioned builds but without the favourite split,
        // so every matching session goes into sessionList.
        for (int i = 0; i < sessList.size(); i++) {
            System.out.println("size" + sessList.size());
            String stime = sessList.get(i).getStart();
            String etime = sessList.get(i).getEnd();
            int tS = Integer.parseInt((String) stime.subSequence(11, 13));
            Integer.parseInt((String) etime.subSequence(11, 13));
            if (tS == currentHour || tS == currentHour + 1) {
                if (sessList.get(i).getOnDay(now)) {
                    sessionList.add(sessList.get(i));
                }

            }

        }
        // Sorted by Session's compareTo; with no sections this is the whole order of the list.
        Collections.sort(sessionList);
        // The plain adapter has no header rows, so row i shows sessionList[i].
        SessionListAdapter adapter = new SessionListAdapter(SessionActivity.this, sessionList);
        listView.setAdapter(adapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.i("testy", "I Clicked on Row " + position + " and it worked!");

                // The tapped Session comes straight from the adapter and names the broadcaster
                // passed to BroadcasterActivity.
                Session ClickSession = (Session) parent.getItemAtPosition(position);
                // the section headers carry no start time
                if (ClickSession.getStart() == null) return;
                Intent i = new Intent(SessionActivity.this, BroadcasterActivity.class);
                i.putExtra("broadcaster", ClickSession.getName());
                startActivity(i);

            }
        });
    }

    /**
     * Steps back one slot, crossing into the previous day before 0, writes the label and shows a
     * single unsectioned list. Like right_time it leaves sessionFavList and the marked slot button
     * as they were and does not scroll the strip.
     */
    public void left_time(View v) {
        TextView timeText = (TextView) findViewById(R.id.timeText);

        System.out.println(currentHour);
        currentHour = currentHour - 2;
        System.out.println(currentHour);
        // Wenn der Tag um ist.
        if (currentHour <= -1) {
            // Slot 22 of the previous day; now moves back one calendar day through Calendar.
            currentHour = 22;
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            c.add(Calendar.DATE, -1);
            now = c.getTime();
            TextView e = (TextView) findViewById(R.id.pageText);
            String time = now.getDate() + "." + (now.getMonth() + 1) + "." + "2016";

            e.setText(time);
        }
        // Writes only the label for the new slot; currentHour keeps the value computed above.
        switch (currentHour) {
            case 0:
            case 1:
                timeText.setText("00:00 - 02:00");
                break;
            case 2:
            case 3:
                timeText.setText("02:00 - 04:00");
                break;
            case 4:
            case 5:
                timeText.setText("04:00 - 06:00");
                break;
            case 6:
            case 7:
                timeText.setText("06:00 - 08:00");
                break;
            case 8:
            case 9:
                timeText.setText("08:00 - 10:00");
                break;
            case 10:
            case 11:
                timeText.setText("10:00 - 12:00");
                break;
            case 12:
            case 13:
                timeText.setText("12:00 - 14:00");
                break;
            case 14:
            case 15:
                timeText.setText("14:00 - 16:00");
                break;
            case 16:
            case 17:
                timeText.setText("16:00 - 18:00");
                break;
            case 18:
            case 19:
                timeText.setText("18:00 - 20:00");
                break;
            case 20:
            case 21:
                timeText.setText("20:00 - 22:00");
                break;
            case 22:
            case 23:
                timeText.setText("22:00 - 24:00");
                break;

        }

        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
        List<Session> sessList;
        sessList = MainActivity.db.getSessionsByDay(now);

        drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        sessionList = new ArrayList<Session>();
        // Every session of the day in the slot that passes getOnDay goes into the single list.
        for (int i = 0; i < sessList.size(); i++) {
            System.out.println("size" + sessList.size());
            String stime = sessList.get(i).getStart();
            String etime = sessList.get(i).getEnd();
            int tS = Integer.parseInt((String) stime.subSequence(11, 13));
            Integer.parseInt((String) etime.subSequence(11, 13));
            if (tS == currentHour || tS == currentHour + 1) {
                if (sessList.get(i).getOnDay(now)) {
                    sessionList.add(sessList.get(i));
                }

            }

        }
        Collections.sort(sessionList);
        // A plain list without headers; the tap handler below opens the broadcaster of the tapped
        // row.
        SessionListAdapter adapter = new SessionListAdapter(SessionActivity.this, sessionList);
        listView.setAdapter(adapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.i("testy", "I Clicked on Row " + position + " and it worked!");

                Session ClickSession = (Session) parent.getItemAtPosition(position);
                // the section headers carry no start time
                if (ClickSession.getStart() == null) return;
                Intent i = new Intent(SessionActivity.this, BroadcasterActivity.class);
                i.putExtra("broadcaster", ClickSession.getName());
                startActivity(i);

            }
        });

    }
}
