/*
 * Shows one broadcaster's sessions for a single day and lets the user step that day backward or
 * forward. onCreate takes the broadcaster name from the starting Intent. It loads every session
 * from MainActivity.db, keeps those whose name matches and whose getOnDay accepts the field now,
 * sorts them and binds them to broadcaster_list through SessionListAdapter. Day-step buttons and
 * swipes on the list and on the drawerL layout change now by one day and repeat that refresh.
 * Tapping a row opens a details dialog with share and open-URL buttons. User actions are sent as
 * Google Analytics events through push_ui_action and push_content_action.
 */
package at2.streamboy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The only state that changes while the screen is open is now, which every refresh reads. Sessions
 * are not cached: each refresh reads the database again, so stored changes appear on the next day
 * step.
 */
public class BroadcasterActivity extends Activity {

    /**
     * Assigned in onCreate and used by drawerClick to open the right-hand panel, so drawerClick
     * must not run before onCreate.
     */
    public DrawerLayout drawer;
    public int listType = 0;
    /**
     * The day being shown. It starts at the moment the activity object is created, including the
     * time of day. Each day step adds or subtracts one calendar day and keeps that time. Every
     * session filter passes this value to Session.getOnDay.
     */
    public Date now = new Date();
    /**
     * Read from the "broadcaster" Intent extra in onCreate. Sessions are kept only when getName()
     * equals it exactly, which is case-sensitive because String.equals is used.
     */
    public String broadcaster;

    @Override
    public void onStart() {
        super.onStart();
        // EasyTracker expects activityStart and activityStop in matching pairs from onStart and
        // onStop, so change or remove them together.
        EasyTracker.getInstance(this).activityStart(this);
    }

    /**
     * Sends one analytics event in the "ui_action" category, with name as the action, detail as
     * the label and no value. Every shown caller passes an empty label, so the action name alone
     * identifies the tap. The tracker is fetched through EasyTracker.getInstance on each call
     * instead of being kept in a field.
     */
    public void push_ui_action(String name, String detail){
        EasyTracker easyTracker = EasyTracker.getInstance(BroadcasterActivity.this);
        easyTracker.send(MapBuilder
                .createEvent("ui_action",     // Event category (required)
                        name,  // Event action (required)
                        detail,   // Event label
                        null)            // Event value
                .build()
        );
    }



    /**
     * Same event shape as push_ui_action but in the "content_action" category, with an optional
     * Long value. Every shown call passes null for code, so no value is attached. Callers build
     * the label by joining session fields with ", ", for example "broadcaster name, session name"
     * when a details dialog opens.
     */
    public void push_content_action(String name, String detail, Long code){
        EasyTracker easyTracker = EasyTracker.getInstance(BroadcasterActivity.this);
        easyTracker.send(MapBuilder
                .createEvent("content_action",     // Event category (required)
                        name,  // Event action (required)
                        detail,   // Event label
                        code)            // Event value
                .build()
        );
    }


    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }


    /**
     * Builds the whole screen in one pass: layout, drawer menu, header texts, the first day's
     * list, then the touch and click listeners. The list view, drawerL and fList are locals here,
     * so they must exist before the listeners below capture them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because the lookups search the layout set
        // here.
        setContentView(R.layout.activity_broadcaster);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Moves the drawer layout to the end of its parent's child order, so it draws above its
        // siblings and is offered touches before them.
        drawer.bringToFront();

        // Menu labels in display order. The click handler below branches on row position, so if
        // you reorder these entries, change the position checks to match.
        String[] li = {"Reminders","Support","First steps", "Rate us"};
        ListView listDrawer = (ListView) findViewById(R.id.drawerList);

        TextView pageText = (TextView) findViewById(R.id.pageText);
        // Shows the word "today" until the first day step replaces it with a numeric date.
        pageText.setText("today ");
        pageText.setTypeface(MainActivity.typeface);

        DrawerListItemAdapter adapt = new DrawerListItemAdapter(this, li);
        listDrawer.setAdapter(adapt);

        listDrawer.setClickable(true);
        // Each handled position first sends a ui_action event named after the item, then starts
        // that item's screen or intent. The checks are separate ifs, but a tap has one position,
        // so only one branch runs.
        listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                if (position == 0) {
                    push_ui_action("drawer_reminders", "");
                    Intent i = new Intent(BroadcasterActivity.this,
                            ErinnerungenActivity.class);
                    startActivity(i);
                }

                if (position == 1) {
                    push_ui_action("drawer_support", "");
                    // Builds a mailto: URI with no query part, so subject and body travel as
                    // EXTRA_SUBJECT and EXTRA_TEXT. ACTION_SENDTO with mailto limits the targets
                    // to apps that handle email addresses.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto","support@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streamboy app support");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streamboy team,");
                    // The chooser lets the user pick the mail app on each tap instead of going
                    // straight to a default.
                    startActivity(Intent.createChooser(emailIntent, "Send email to streamboy"));
                }

                if (position == 2) {
                    push_ui_action("drawer_first_steps", "");
                        Intent i = new Intent(BroadcasterActivity.this, FirstStepsActivity.class);
                        startActivity(i);
                    }

                    if (position == 3) {
                        push_ui_action("drawer_rate_us", "");

                        // The market: scheme opens the installed store app on this app's own
                        // listing. The id comes from getPackageName, so the link follows the
                        // package name automatically.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        // If no app handles market: URIs, startActivity throws
                        // ActivityNotFoundException. The catch then opens the same listing as an
                        // http page in whatever handles web links.
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }

                    if (position == 4) {
                    push_ui_action("drawer_first_steps", "");
                        Intent i = new Intent(BroadcasterActivity.this, FirstStepsActivity.class);
                        startActivity(i);
                    }
                }

        });

        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a "broadcaster" string extra. If that key is absent, getString returns null and the
        // filter matches nothing, because name.equals(null) is false.
        Bundle extras = getIntent().getExtras();
        broadcaster = extras.getString("broadcaster");

        TextView cname = (TextView) findViewById(R.id.castName);
        cname.setText(broadcaster);
        cname.setTypeface(MainActivity.typeface);


            // Fill for the starting day. Each day-step handler repeats the same sequence: fetch
            // all sessions, filter by name and day, sort, then bind a new adapter.
            final ListView listView = (ListView) findViewById(R.id.broadcaster_list);

            // Reads every stored session on each fill and filters in memory, so cost grows with
            // the total number of sessions, not with this broadcaster's share.
            List<Session> sessList = MainActivity.db.getAllSessions();
            List<Session> sessionList = new ArrayList<Session>();

            for (int i = 0; i < sessList.size(); i++) {
                System.out.println("size"+ sessList.size());
                String name = sessList.get(i).getName();
                // Keeps a session only when both tests pass. Example: if this broadcaster has one
                // session today and one tomorrow, only today's is kept until the day is stepped
                // forward once.
                if (name.equals(broadcaster) && sessList.get(i).getOnDay(now)) {
                    sessionList.add(sessList.get(i));
                }
            }
            // Uses Session's natural ordering, which Collections.sort requires Session to supply
            // by implementing Comparable. Rows appear in this order, and row positions index into
            // this sorted list.
            Collections.sort(sessionList);
            SessionListAdapter adapter = new SessionListAdapter(this, sessionList);
            listView.setAdapter(adapter);
            listView.setClickable(true);
            // Final reference captured by the item-click listener at the end of onCreate. That
            // listener turns a row position into a Session by indexing this list, so the list and
            // the adapter's data must stay the same list.
            final List<Session> fList = sessionList;


        // A layout that gets its own swipe listener below, so swipes on it change the day just as
        // swipes on the list do. It is also passed to both OnSwipeTouchListener constructors.
        RelativeLayout drawerL = (RelativeLayout)findViewById(R.id.drawerL);



        // onSwipeRight moves now one day back and onSwipeLeft one day forward. Each rebuilds the
        // list for the new day and installs a click listener bound to the rebuilt list.
        listView.setOnTouchListener(new OnSwipeTouchListener(this,drawerL) {
            @Override
            public void onSwipeRight(int position) {
                TextView e = (TextView) findViewById(R.id.pageText);
                e.setTypeface(MainActivity.typeface);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                // Calendar.add rolls across month and year ends. Example: from 1 March it gives
                // the last day of February, the 28th or 29th depending on the year.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                now = calendar.getTime();
                // Date.getMonth counts from 0, so 1 is added for display, and getDate is the day
                // of the month. Example: 9 November gives 10 + 1 = 11 and the label "9.11.2016",
                // with the year written as literal text.
                int month = now.getMonth() + 1;
                String time = now.getDate() + "." + month + "." + "2016";
                push_ui_action("button_time_right","");
                e.setText(time);
                // Same view id as the list filled in onCreate, so setting a new adapter replaces
                // the rows shown.
                final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                List<Session> sessList = MainActivity.db.getAllSessions();
                List<Session> sessionList = new ArrayList<Session>();
                for (int i = 0; i < sessList.size(); i++) {
                    System.out.println("size" + sessList.size());
                    String name = sessList.get(i).getName();
                    if (name.equals(broadcaster) && sessList.get(i).getOnDay(now)) {
                        sessionList.add(sessList.get(i));
                    }
                }
                Collections.sort(sessionList);
                SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList);
                listView.setAdapter(adapter);
                listView.setClickable(true);
                final List<Session> ffList = sessionList;
                // A fresh listener bound to this day's list. Without it, taps would index into the
                // list of the day shown before, which could open the wrong session or run past
                // that list's end.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int pos, long id) {
                        Session ClickSession = ffList.get(pos);
                        final Dialog dialog = new Dialog(BroadcasterActivity.this);
                        // Must come before setContentView, because Android rejects window feature
                        // requests made after content is set.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.session_details);

                        // The view with id SessionName receives the broadcaster name, and the view
                        // with id channelName receives the session name. Each gets its own
                        // typeface below.
                        TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                        TextView text = (TextView) dialog.findViewById(R.id.channelName);

                        text.setText(ClickSession.getSessionName());
                        text2.setText(ClickSession.getName());

                        text.setTypeface(MainActivity.typeface);
                        text2.setTypeface(MainActivity.typeface2);

                        // Final copy so the button listeners, which run after this method returns,
                        // can still reach the tapped session.
                        final Session ClickSeM = ClickSession;

                        Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
                        dialogButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    // The shared text reads "Hey streamboy, watch <session name> @
                                    // <broadcaster name> on <start>", where getStart() is turned
                                    // into text by string concatenation.
                                    i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch "
                                            + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
                                    startActivity(Intent.createChooser(i, "Share"));
                                } catch (ActivityNotFoundException e) {
                                    // When nothing can take the share, the stack trace is printed
                                    // and the dialog still closes below.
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
                                    // Looks up the broadcaster record by the session's name and
                                    // opens its stored URL with ACTION_VIEW, leaving the system to
                                    // pick the app that handles it.
                                    Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                                    startActivity(myIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });

                        // Shown only after both buttons are wired, so a quick tap cannot hit a
                        // button without a listener.
                        dialog.show();

                    }
                });
            }
                                 // Moves now one day forward, mirroring onSwipeRight. The dialog
                                 // opened from this path also sends content_action events for
                                 // opening details, sharing and opening the URL.
                                 public void onSwipeLeft() {
                                     TextView e = (TextView) findViewById(R.id.pageText);
                                     e.setTypeface(MainActivity.typeface);
                                     push_ui_action("button_time_right","");
                                     SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                     Calendar calendar = Calendar.getInstance();
                                     calendar.setTime(now);
                                     // Adds one day. From 31 December this moves now to 1 January
                                     // of the next year, and the getOnDay filter then uses that
                                     // date.
                                     calendar.add(Calendar.DAY_OF_MONTH, 1);
                                     now = calendar.getTime();
                                     int month = now.getMonth() + 1;
                                     String time = now.getDate() + "." + month + "." + "2016";
                                     e.setText(time);
                                     final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                                     List<Session> sessList = MainActivity.db.getAllSessions();
                                     List<Session> sessionList = new ArrayList<Session>();
                                     for (int i = 0; i < sessList.size(); i++) {
                                         System.out.println("size" + sessList.size());
                                         String name = sessList.get(i).getName();
                                         if (name.equals(broadcaster) && sessList.get(i).getOnDay(now)) {
                                             sessionList.add(sessList.get(i));
                                         }
                                     }
                                     Collections.sort(sessionList);
                                     SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList);
                                     listView.setAdapter(adapter);
                                     listView.setClickable(true);
                                     final List<Session> fList = sessionList;
                                     listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                         @Override
                                         public void onItemClick(AdapterView<?> parent, View view,
                                                                 int pos, long id) {
                                             Session ClickSession = fList.get(pos);
                                             final Dialog dialog = new Dialog(BroadcasterActivity.this);
                                             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                             dialog.setContentView(R.layout.session_details);

                                             TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                                             TextView text = (TextView) dialog.findViewById(R.id.channelName);

                                         // Sent as the dialog opens, with the label "broadcaster
                                         // name, session name".
                                         push_content_action("stream_details", ClickSession.getName()+", "+ClickSession.getSessionName(),null);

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
                                                         Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                                         i.setType("text/plain");
                                                     // The share event label adds the start value as
                                                     // "name, session name, start". It is sent before the
                                                     // chooser opens, so it is recorded even if the user
                                                     // cancels the chooser.
                                                     push_content_action("stream_details_share", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
                                                         i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch "
                                                                 + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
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
                                                     // Sent after the broadcaster lookup but before the
                                                     // intent starts, so it is recorded even when no app
                                                     // can open the URL.
                                                     push_content_action("stream_details_twitch", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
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
                                     });
                                 }

        });

        // Second swipe listener, on drawerL, with the same day-step behaviour as the list's
        // listener. Swipes on that layout therefore move the day too, and both listeners rebuild
        // the same broadcaster_list.
        drawerL.setOnTouchListener(new OnSwipeTouchListener(this,drawerL) {
            @Override
            public void onSwipeRight(int position) {
                TextView e = (TextView) findViewById(R.id.pageText);
                e.setTypeface(MainActivity.typeface);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // The list listener, this listener and the two buttons all write this one field,
                // so steps add up. Example: two right swipes and one press of the forward button
                // leave now one day before the start.
                now = calendar.getTime();
                int month = now.getMonth() + 1;
                String time = now.getDate() + "." + month + "." + "2016";
                push_ui_action("button_time_right","");
                e.setText(time);
                final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                List<Session> sessList = MainActivity.db.getAllSessions();
                List<Session> sessionList = new ArrayList<Session>();
                for (int i = 0; i < sessList.size(); i++) {
                    System.out.println("size" + sessList.size());
                    String name = sessList.get(i).getName();
                    if (name.equals(broadcaster) && sessList.get(i).getOnDay(now)) {
                        sessionList.add(sessList.get(i));
                    }
                }
                Collections.sort(sessionList);
                SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList);
                listView.setAdapter(adapter);
                listView.setClickable(true);
                final List<Session> ffList = sessionList;
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int pos, long id) {
                        // pos is the tapped row of the list built in this handler, and ffList is
                        // that list.
                        Session ClickSession = ffList.get(pos);
                        final Dialog dialog = new Dialog(BroadcasterActivity.this);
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
                                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch "
                                            + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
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
                                    // The URL comes from the stored broadcaster record, not from
                                    // the session itself.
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
                });
            }
            public void onSwipeLeft() {
                TextView e = (TextView) findViewById(R.id.pageText);
                e.setTypeface(MainActivity.typeface);
                push_ui_action("button_time_right","");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // Moves forward one day; month and year changes follow Calendar's rules, as in the
                // other handlers.
                now = calendar.getTime();
                int month = now.getMonth() + 1;
                String time = now.getDate() + "." + month + "." + "2016";
                e.setText(time);
                final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
                List<Session> sessList = MainActivity.db.getAllSessions();
                List<Session> sessionList = new ArrayList<Session>();
                for (int i = 0; i < sessList.size(); i++) {
                    System.out.println("size" + sessList.size());
                    String name = sessList.get(i).getName();
                    if (name.equals(broadcaster) && sessList.get(i).getOnDay(now)) {
                        sessionList.add(sessList.get(i));
                    }
                }
                Collections.sort(sessionList);
                SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList);
                listView.setAdapter(adapter);
                listView.setClickable(true);
                final List<Session> fList = sessionList;
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int pos, long id) {
                        Session ClickSession = fList.get(pos);
                        final Dialog dialog = new Dialog(BroadcasterActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.session_details);

                        TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                        TextView text = (TextView) dialog.findViewById(R.id.channelName);

                    // Sent as the dialog opens, with the label "broadcaster name, session name",
                    // matching the list's forward-swipe path.
                    push_content_action("stream_details", ClickSession.getName()+", "+ClickSession.getSessionName(),null);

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
                                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                // Recorded before the chooser starts, so a cancelled share is
                                // still counted.
                                push_content_action("stream_details_share", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
                                    i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch "
                                            + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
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
                                // Recorded before startActivity, so it is sent even if no app can
                                // open the URL.
                                push_content_action("stream_details_twitch", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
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
                });
            }

        });


        // Handles taps for the first day's list through fList. Any day step replaces this listener
        // with one bound to its own rebuilt list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                Session ClickSession = fList.get(pos);

                // Logged before the dialog is built, with the label "broadcaster name, session
                // name".
                push_content_action("stream_details", ClickSession.getName()+", "+ClickSession.getSessionName(),null);

                final Dialog dialog = new Dialog(BroadcasterActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // As in the other dialogs, the no-title feature is requested first because it
                // cannot be set after the content view.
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
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/plain");
                            // Label "name, session name, start". It is sent inside the try before
                            // the chooser starts.
                            push_content_action("stream_details_share", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
                            i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on "+ ClickSeM.getStart());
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
                        try
                        {
                            Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());
                           // Recorded once the broadcaster has been found, before the view intent
                           // starts.
                           push_content_action("stream_details_twitch", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                            startActivity(myIntent);
                        } catch (ActivityNotFoundException e) { e.printStackTrace(); }
                        // Closes the dialog whether or not an app was found for the URL, because
                        // the catch only prints the trace.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

    }


    /**
     * Opens ErinnerungenActivity directly, the same screen as the first drawer item, but sends no
     * analytics event.
     */
    public void erinnClick(View v) {
        Intent k = new Intent(this, ErinnerungenActivity.class);
        startActivity(k);
    }

    /**
     * Opens the drawer whose panel is the whatYouWantInRightDrawer layout. DrawerLayout.openDrawer
     * requires that view to be a drawer child with a layout gravity, and it relies on drawer
     * having been set in onCreate.
     */
    public void drawerClick(View v) {
        RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
        drawer.openDrawer(r);
        }

    /**
     * Moves now one day forward, then repeats the fetch, filter, sort and bind refresh and
     * installs a click listener bound to the new list. Its public (View) signature is the form
     * Android requires for an onClick handler named in layout XML.
     */
    public void right_listType(View v) {
        TextView e = (TextView) findViewById(R.id.pageText);
        e.setTypeface(MainActivity.typeface);
        push_ui_action("button_time_right","");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Writes the shared field, so a later swipe or button press continues from this day, not
        // from the starting one.
        now = calendar.getTime();
        int month = now.getMonth() + 1;
        String time = now.getDate() + "." + month + "." + "2016";
        e.setText(time);
        final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
        List<Session> sessList = MainActivity.db.getAllSessions();
        List<Session> sessionList = new ArrayList<Session>();
        for(int i = 0; i < sessList.size(); i++) {
            System.out.println("size"+ sessList.size());
           String name = sessList.get(i).getName();
            if(name.equals(broadcaster) && sessList.get(i).getOnDay(now)){
                sessionList.add(sessList.get(i));
            }
        }
        Collections.sort(sessionList);
        SessionListAdapter adapter = new SessionListAdapter(this, sessionList);
        listView.setAdapter(adapter);
        listView.setClickable(true);
        // Captured by the listener below, so row positions map into the sorted list bound on this
        // press.
        final List<Session> fList = sessionList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                Session ClickSession = fList.get(pos);
                final Dialog dialog = new Dialog(BroadcasterActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.session_details);

                TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
                TextView text = (TextView) dialog.findViewById(R.id.channelName);

            push_content_action("stream_details", ClickSession.getName()+", "+ClickSession.getSessionName(),null);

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
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/plain");
                        // Sent before the chooser, so the event is recorded even if the user backs
                        // out of the share.
                        push_content_action("stream_details_share", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
                            i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch "
                                    + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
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
                        push_content_action("stream_details_twitch", ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
                            startActivity(myIntent);
                        } catch ( ActivityNotFoundException e) { e.printStackTrace(); }
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
    }

    /**
     * Moves now one day back, the same step as a right swipe, and sends the event
     * button_time_left.
     */
    public void left_listType(View v) {
        TextView e = (TextView) findViewById(R.id.pageText);
        e.setTypeface(MainActivity.typeface);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Example: from 1 January this gives 31 December of the previous year.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        now = calendar.getTime();
        int month = now.getMonth() + 1;
        String time = now.getDate() + "." + month + "." + "2016";
        push_ui_action("button_time_left","");
       e.setText(time);
        final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
        List<Session> sessList = MainActivity.db.getAllSessions();
        List<Session> sessionList = new ArrayList<Session>();
        for(int i = 0; i < sessList.size(); i++) {
            System.out.println("size"+ sessList.size());
            String name = sessList.get(i).getName();
            if(name.equals(broadcaster) && sessList.get(i).getOnDay(now)){
                sessionList.add(sessList.get(i));
            }
        }
        Collections.sort(sessionList);
        SessionListAdapter adapter = new SessionListAdapter(this, sessionList);
        listView.setAdapter(adapter);
        listView.setClickable(true);
        // Bound to this press's list. Any later day step installs a listener with its own list.
        final List<Session> ffList = sessionList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                Session ClickSession = ffList.get(pos);
                final Dialog dialog = new Dialog(BroadcasterActivity.this);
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
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey streamboy, watch "
                                    + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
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
        });
    }

    /**
     * Starts SessionActivity on top of this one. This activity is not finished here, so its
     * fields, including now, stay as they are while it remains in the back stack.
     */
    public void goMainView(View v) {
        Intent k = new Intent(this, SessionActivity.class);
        startActivity(k);
    }
    /**
     * Starts ChannelActivity in the same way; this activity is not finished here either.
     */
    public void goChannelView(View v) {
        Intent k = new Intent(this, ChannelActivity.class);
        startActivity(k);
    }

}
