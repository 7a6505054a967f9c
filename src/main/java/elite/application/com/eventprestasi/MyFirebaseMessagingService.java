/*
 * Turns Firebase Cloud Messaging data messages into system notifications and app-wide broadcasts.
 * onMessageReceived reads the "tipe" key to choose one of five branches. Each branch parses the
 * JSON text under "message", plus, in every branch except the event one, a second JSON text under
 * "event" describing the parent event. It builds model objects from them, hands those to the
 * matching send...Notification helper, and then broadcasts a RELOAD_DATA_* action. Every helper
 * opens MainActivity through a PendingIntent carrying the event and a "menu_select" number, and
 * posts with notification id 0, so a newer notification replaces one still showing.
 */
package elite.application.com.eventprestasi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import elite.application.com.libs.CommonUtilities;
import elite.application.com.model.bagan;
import elite.application.com.model.event;
import elite.application.com.model.hasil;
import elite.application.com.model.informasi;
import elite.application.com.model.jadual;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the data payload is handled; a message whose data map is empty passes the size check below
 * and produces neither a notification nor a broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Tag for the Log.i call that records the raw "message" text of each data message.
     */
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Handle data payload of FCM messages.
        if (remoteMessage.getData().size() > 0) {
            // tipe selects the branch and is compared ignoring case, so "Hasil" and "HASIL" both
            // reach the hasil branch; the five values differ, so at most one branch runs per
            // message.
            String tipe = remoteMessage.getData().get("tipe");
            // msgs holds the JSON text of the item itself; it is parsed inside each branch's try,
            // so malformed text only reaches that branch's catch.
            String msgs = remoteMessage.getData().get("message");
            Log.i(TAG,"Received message: " + msgs);

            // In this branch the "message" text is the event itself, so no separate "event" key is
            // read.
            if(tipe.equalsIgnoreCase("event")){
                try {
                    JSONObject rec = new JSONObject(msgs);
                    // Every field follows one pattern: isNull is true when the key is absent or
                    // holds JSON null, leaving the default; a present value that cannot be
                    // converted to the requested type throws JSONException and abandons the whole
                    // message.
                    int id = 0;
                    if (!rec.isNull("id")) {
                        id =  rec.getInt("id");
                    }

                    int grup = 0;
                    if (!rec.isNull("grup")) {
                        grup =  rec.getInt("grup");
                    }

                    String judul = "";
                    if (!rec.isNull("judul")) {
                        judul =  rec.getString("judul");
                    }

                    String tanggal = "";
                    if (!rec.isNull("tanggal")) {
                        tanggal =  rec.getString("tanggal");
                    }

                    String lokasi = "";
                    if (!rec.isNull("lokasi")) {
                        lokasi =  rec.getString("lokasi");
                    }

                    int jumlah_team = 0;
                    if (!rec.isNull("jumlah_team")) {
                        jumlah_team =  rec.getInt("jumlah_team");
                    }

                    int jumlah_atlit = 0;
                    if (!rec.isNull("jumlah_atlit")) {
                        jumlah_atlit =  rec.getInt("jumlah_atlit");
                    }

                    String dateline = "";
                    if (!rec.isNull("dateline")) {
                        dateline =  rec.getString("dateline");
                    }

                    // Absent or null is_open means false, so the event is built as closed unless
                    // the payload says otherwise.
                    boolean is_open = false;
                    if (!rec.isNull("is_open")) {
                        is_open =  rec.getBoolean("is_open");
                    }

                    String logo = "";
                    if (!rec.isNull("logo")) {
                        logo =  rec.getString("logo");
                    }


                    // The notification is posted before the broadcast, and both use the event
                    // built here from the parsed values in constructor order.
                    sendEventNotification(getApplicationContext(),new event(id,grup,judul,tanggal,lokasi,jumlah_team,jumlah_atlit,dateline,is_open,logo));

                    // Reached only when every read above succeeded, since any JSONException jumps
                    // to the catch and skips both the notification and this broadcast.
                    Intent i1 = new Intent("elite.application.com.eventprestasi.RELOAD_DATA_EVENT");
                    sendBroadcast(i1);
                } catch (JSONException e) {
                    // A parse failure is printed and the message is dropped; nothing is retried or
                    // reported back to the sender.
                    e.printStackTrace();
                }
            }
            // Two JSON texts are needed here: "event" supplies the parent event carried by the
            // notification's intent, and "message" supplies the information item shown in the
            // notification.
            if(tipe.equalsIgnoreCase("informasi")){
                String events = remoteMessage.getData().get("event");
                try {
                    // The parent event is parsed with the same defaults as the event branch (0,
                    // empty string, false).
                    JSONObject rec = new JSONObject(events);
                    int ids = 0;
                    if (!rec.isNull("id")) {
                        ids =  rec.getInt("id");
                    }

                    int grup = 0;
                    if (!rec.isNull("grup")) {
                        grup =  rec.getInt("grup");
                    }

                    String juduls = "";
                    if (!rec.isNull("judul")) {
                        juduls =  rec.getString("judul");
                    }

                    String tanggals = "";
                    if (!rec.isNull("tanggal")) {
                        tanggals =  rec.getString("tanggal");
                    }

                    String lokasi = "";
                    if (!rec.isNull("lokasi")) {
                        lokasi =  rec.getString("lokasi");
                    }

                    int jumlah_team = 0;
                    if (!rec.isNull("jumlah_team")) {
                        jumlah_team =  rec.getInt("jumlah_team");
                    }

                    int jumlah_atlit = 0;
                    if (!rec.isNull("jumlah_atlit")) {
                        jumlah_atlit =  rec.getInt("jumlah_atlit");
                    }

                    String dateline = "";
                    if (!rec.isNull("dateline")) {
                        dateline =  rec.getString("dateline");
                    }

                    boolean is_open = false;
                    if (!rec.isNull("is_open")) {
                        is_open =  rec.getBoolean("is_open");
                    }

                    String logo = "";
                    if (!rec.isNull("logo")) {
                        logo =  rec.getString("logo");
                    }


                    // data_events is not shown in the notification text; it travels only as the
                    // "event" extra for MainActivity.
                    event data_events = new event(ids,grup,juduls,tanggals,lokasi,jumlah_team,jumlah_atlit,dateline,is_open,logo);

                    // rec is reused for the second object; from here on, field names refer to the
                    // information item, not the parent event.
                    rec = new JSONObject(msgs);
                    int id = 0;
                    if (!rec.isNull("id")) {
                        id =  rec.getInt("id");
                    }
                    // Unlike the event fields, the informasi fields default to null, so an absent
                    // judul or konten reaches the notification as null.
                    String judul = null;
                    if (!rec.isNull("judul")) {
                        judul =  rec.getString("judul");
                    }
                    String tanggal = null;
                    if (!rec.isNull("tanggal")) {
                        tanggal =  rec.getString("tanggal");
                    }
                    String header = null;
                    if (!rec.isNull("header")) {
                        header =  rec.getString("header");
                    }
                    String konten = null;
                    if (!rec.isNull("konten")) {
                        konten =  rec.getString("konten");
                    }
                    String link_download = null;
                    if (!rec.isNull("link_download")) {
                        link_download =  rec.getString("link_download");
                    }
                    String gambar = null;
                    if (!rec.isNull("gambar")) {
                        gambar =  rec.getString("gambar");
                    }

                    // The arguments pass tanggal before judul, unlike the order they were parsed
                    // in; any edit must keep this call aligned with the informasi constructor's
                    // parameter order.
                    informasi data = new informasi(id,tanggal,judul,header,konten,link_download,gambar);

                    // The picture is fetched only when gambar is non-null and non-empty, by
                    // appending the file name to the uploads path; otherwise null is passed. The
                    // fetch completes before the notification is built, so posting waits on it.
                    sendInformasiNotification(getApplicationContext(),data.getGambar() != null && data.getGambar().length()>0 ? CommonUtilities.getBitmap("http://eventserver.example/event_prestasi/uploads/informasi/" + data.getGambar()) : null,data ,data_events);
                    // Sent after the notification, and only when both JSON texts parsed without
                    // error.
                    Intent i1 = new Intent("elite.application.com.eventprestasi.RELOAD_DATA_INFORMASI");
                    sendBroadcast(i1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The schedule branch mirrors the informasi one: "event" gives the parent event, and
            // "message" gives one schedule entry.
            if(tipe.equalsIgnoreCase("jadual")){
                String events = remoteMessage.getData().get("event");
                try {
                    JSONObject rec = new JSONObject(events);
                    int ids = 0;
                    if (!rec.isNull("id")) {
                        ids =  rec.getInt("id");
                    }

                    int grup = 0;
                    if (!rec.isNull("grup")) {
                        grup =  rec.getInt("grup");
                    }

                    String juduls = "";
                    if (!rec.isNull("judul")) {
                        juduls =  rec.getString("judul");
                    }

                    String tanggals = "";
                    if (!rec.isNull("tanggal")) {
                        tanggals =  rec.getString("tanggal");
                    }

                    String lokasi = "";
                    if (!rec.isNull("lokasi")) {
                        lokasi =  rec.getString("lokasi");
                    }

                    int jumlah_team = 0;
                    if (!rec.isNull("jumlah_team")) {
                        jumlah_team =  rec.getInt("jumlah_team");
                    }

                    int jumlah_atlit = 0;
                    if (!rec.isNull("jumlah_atlit")) {
                        jumlah_atlit =  rec.getInt("jumlah_atlit");
                    }

                    String dateline = "";
                    if (!rec.isNull("dateline")) {
                        dateline =  rec.getString("dateline");
                    }

                    boolean is_open = false;
                    if (!rec.isNull("is_open")) {
                        is_open =  rec.getBoolean("is_open");
                    }

                    String logo = "";
                    if (!rec.isNull("logo")) {
                        logo =  rec.getString("logo");
                    }


                    // As in the informasi branch, the parent event is used only for the
                    // notification title and the MainActivity extra.
                    event data_events = new event(ids,grup,juduls,tanggals,lokasi,jumlah_team,jumlah_atlit,dateline,is_open,logo);

                    // The schedule entry's fields default to null, so a missing agenda becomes
                    // null content text in the notification.
                    rec = new JSONObject(msgs);
                    int id = 0;
                    if (!rec.isNull("id")) {
                        id =  rec.getInt("id");
                    }
                    String agenda = null;
                    if (!rec.isNull("agenda")) {
                        agenda =  rec.getString("agenda");
                    }
                    String tanggal = null;
                    if (!rec.isNull("tanggal")) {
                        tanggal =  rec.getString("tanggal");
                    }
                    String dari_pukul = null;
                    if (!rec.isNull("dari_pukul")) {
                        dari_pukul =  rec.getString("dari_pukul");
                    }
                    String hingga_pukul = null;
                    if (!rec.isNull("hingga_pukul")) {
                        hingga_pukul =  rec.getString("hingga_pukul");
                    }
                    String link_download = null;
                    if (!rec.isNull("link_download")) {
                        link_download =  rec.getString("link_download");
                    }

                    // The arguments follow the order id, agenda, tanggal, dari_pukul,
                    // hingga_pukul, link_download, which must match the jadual constructor.
                    jadual data = new jadual(id,agenda,tanggal,dari_pukul,hingga_pukul,link_download);
                    sendJadualNotification(getApplicationContext(),data ,data_events);
                    // Fired only after sendJadualNotification returns, and only when both objects
                    // parsed.
                    Intent i1 = new Intent("elite.application.com.eventprestasi.RELOAD_DATA_JADUAL");
                    sendBroadcast(i1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The bagan branch reads the parent event from "event" and the item from "message";
            // its item fields default to the empty string rather than null.
            if(tipe.equalsIgnoreCase("bagan")){
                String events = remoteMessage.getData().get("event");
                try {
                    JSONObject rec = new JSONObject(events);
                    int ids = 0;
                    if (!rec.isNull("id")) {
                        ids =  rec.getInt("id");
                    }

                    int grup = 0;
                    if (!rec.isNull("grup")) {
                        grup =  rec.getInt("grup");
                    }

                    String juduls = "";
                    if (!rec.isNull("judul")) {
                        juduls =  rec.getString("judul");
                    }

                    String tanggals = "";
                    if (!rec.isNull("tanggal")) {
                        tanggals =  rec.getString("tanggal");
                    }

                    String lokasi = "";
                    if (!rec.isNull("lokasi")) {
                        lokasi =  rec.getString("lokasi");
                    }

                    int jumlah_team = 0;
                    if (!rec.isNull("jumlah_team")) {
                        jumlah_team =  rec.getInt("jumlah_team");
                    }

                    int jumlah_atlit = 0;
                    if (!rec.isNull("jumlah_atlit")) {
                        jumlah_atlit =  rec.getInt("jumlah_atlit");
                    }

                    String dateline = "";
                    if (!rec.isNull("dateline")) {
                        dateline =  rec.getString("dateline");
                    }

                    boolean is_open = false;
                    if (!rec.isNull("is_open")) {
                        is_open =  rec.getBoolean("is_open");
                    }

                    String logo = "";
                    if (!rec.isNull("logo")) {
                        logo =  rec.getString("logo");
                    }


                    // Same event construction as the other branches, which keeps the "event" extra
                    // consistent across every notification type.
                    event data_events = new event(ids,grup,juduls,tanggals,lokasi,jumlah_team,jumlah_atlit,dateline,is_open,logo);

                    // From here rec holds the bagan item; kategori and konten later form the two
                    // lines of the notification text.
                    rec = new JSONObject(msgs);
                    int id = 0;
                    if (!rec.isNull("id")) {
                        id =  rec.getInt("id");
                    }
                    String judul_kategori = "";
                    if (!rec.isNull("judul_kategori")) {
                        judul_kategori =  rec.getString("judul_kategori");
                    }
                    String kategori = "";
                    if (!rec.isNull("kategori")) {
                        kategori =  rec.getString("kategori");
                    }
                    String konten = "";
                    if (!rec.isNull("konten")) {
                        konten =  rec.getString("konten");
                    }
                    String link_download = "";
                    if (!rec.isNull("link_download")) {
                        link_download =  rec.getString("link_download");
                    }

                    // The constructor arguments are id, judul_kategori, kategori, konten,
                    // link_download; judul_kategori and link_download are parsed but not shown in
                    // the notification.
                    bagan data = new bagan(id,judul_kategori,kategori,konten,link_download);
                    sendBaganNotification(getApplicationContext(),data ,data_events);
                    // Only this branch sends RELOAD_DATA_BAGAN, and only after a successful parse
                    // of both JSON texts.
                    Intent i1 = new Intent("elite.application.com.eventprestasi.RELOAD_DATA_BAGAN");
                    sendBroadcast(i1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The hasil branch follows the same two-object pattern, with every item field
            // defaulting to the empty string.
            if(tipe.equalsIgnoreCase("hasil")){
                String events = remoteMessage.getData().get("event");
                try {
                    JSONObject rec = new JSONObject(events);
                    int ids = 0;
                    if (!rec.isNull("id")) {
                        ids =  rec.getInt("id");
                    }

                    int grup = 0;
                    if (!rec.isNull("grup")) {
                        grup =  rec.getInt("grup");
                    }

                    String juduls = "";
                    if (!rec.isNull("judul")) {
                        juduls =  rec.getString("judul");
                    }

                    String tanggals = "";
                    if (!rec.isNull("tanggal")) {
                        tanggals =  rec.getString("tanggal");
                    }

                    String lokasi = "";
                    if (!rec.isNull("lokasi")) {
                        lokasi =  rec.getString("lokasi");
                    }

                    int jumlah_team = 0;
                    if (!rec.isNull("jumlah_team")) {
                        jumlah_team =  rec.getInt("jumlah_team");
                    }

                    int jumlah_atlit = 0;
                    if (!rec.isNull("jumlah_atlit")) {
                        jumlah_atlit =  rec.getInt("jumlah_atlit");
                    }

                    String dateline = "";
                    if (!rec.isNull("dateline")) {
                        dateline =  rec.getString("dateline");
                    }

                    boolean is_open = false;
                    if (!rec.isNull("is_open")) {
                        is_open =  rec.getBoolean("is_open");
                    }

                    String logo = "";
                    if (!rec.isNull("logo")) {
                        logo =  rec.getString("logo");
                    }


                    // The parent event is built exactly as in the other branches and passed only
                    // for the title and the intent extra.
                    event data_events = new event(ids,grup,juduls,tanggals,lokasi,jumlah_team,jumlah_atlit,dateline,is_open,logo);

                    rec = new JSONObject(msgs);
                    int id = 0;
                    if (!rec.isNull("id")) {
                        id =  rec.getInt("id");
                    }
                    // tipes comes from the item's own "tipe" key inside the message JSON, which is
                    // separate from the outer data key tipe that selected this branch.
                    String tipes = "";
                    if (!rec.isNull("tipe")) {
                        tipes =  rec.getString("tipe");
                    }
                    String judul_kategori = "";
                    if (!rec.isNull("judul_kategori")) {
                        judul_kategori =  rec.getString("judul_kategori");
                    }
                    String kategori = "";
                    if (!rec.isNull("kategori")) {
                        kategori =  rec.getString("kategori");
                    }
                    String konten = "";
                    if (!rec.isNull("konten")) {
                        konten =  rec.getString("konten");
                    }
                    String link_download = "";
                    if (!rec.isNull("link_download")) {
                        link_download =  rec.getString("link_download");
                    }
                    String nama_team = "";
                    if (!rec.isNull("nama_team")) {
                        nama_team =  rec.getString("nama_team");
                    }
                    String nama_atlit = "";
                    if (!rec.isNull("nama_atlit")) {
                        nama_atlit =  rec.getString("nama_atlit");
                    }
                    String ranking = "";
                    if (!rec.isNull("ranking")) {
                        ranking =  rec.getString("ranking");
                    }
                    String gambar = "";
                    if (!rec.isNull("gambar")) {
                        gambar =  rec.getString("gambar");
                    }

                    // The constructor takes ten values in this order; only kategori and konten
                    // appear in the notification text.
                    hasil data = new hasil(id,tipes,judul_kategori,kategori,konten,link_download,nama_team,nama_atlit,ranking,gambar);
                    sendHasilNotification(getApplicationContext(),data ,data_events);
                    // Sent after the notification; a JSONException anywhere above skips it.
                    Intent i1 = new Intent("elite.application.com.eventprestasi.RELOAD_DATA_HASIL");
                    sendBroadcast(i1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void sendNotification(String messageBody) {

    }

    /**
     * Posts a notification for a new or changed event: the title is the app name, the ticker and
     * body are the event's judul, and a tap opens MainActivity with menu_select 5.
     */
    @Deprecated
    private static void sendEventNotification(final Context context, event data_event) {
        // For this putExtra call to compile, event must be Parcelable or Serializable;
        // MainActivity receives it together with the "notification" flag and the menu number.
        Intent i = new Intent(context,
                MainActivity.class);
        // CLEAR_TOP means that if MainActivity is already in the task, the activities above it are
        // finished, so the tap lands on MainActivity rather than stacking a new screen on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("notification",true);
        i.putExtra("event", data_event);
        i.putExtra("menu_select",5);

        String app_name = context.getResources().getString(R.string.app_name);

        // The request code is the millisecond clock truncated to int, so consecutive notifications
        // get different codes. With flags 0, reusing a code for an equal intent would return the
        // earlier PendingIntent with its old extras.
        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), i, 0);

        // setAutoCancel removes the notification when the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(app_name)
                        .setTicker(data_event.getJudul())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pIntent)
                        .setContentText(data_event.getJudul());

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n = mBuilder.build();
        // Sound and vibration are added to the built Notification's defaults bit field after
        // build(), so they apply whatever the builder set.
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        // Id 0 is shared by all five helpers, so any new notification from this service replaces
        // whichever one is currently shown.
        notificationManager.notify(0, n);
    }

    /**
     * Posts the information notification: the title and ticker are "app name: judul", the body is
     * konten, and b serves as both the large icon and the expanded picture. Like the event
     * notification, it opens MainActivity with menu_select 5.
     */
    @Deprecated
    private static void sendInformasiNotification(final Context context, Bitmap b,
                                        informasi data_informasi,event data_event) {

        Intent i = new Intent(context,
                MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("notification",true);
        // The extra is the parent event parsed from the "event" key, not the informasi item, so
        // MainActivity receives the event alone.
        i.putExtra("event", data_event);
        i.putExtra("menu_select",5);

        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), i, 0);

        String app_name = context.getResources().getString(R.string.app_name);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(app_name+ ": " + data_informasi.getJudul())
                        .setTicker(app_name + ": " + data_informasi.getJudul())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(b)
                        .setContentIntent(pIntent)
                        .setContentText(data_informasi.getKonten());

        // BigPictureStyle controls the expanded view; its title repeats the collapsed title so
        // expanding does not change the heading.
        NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
        bigPicStyle.bigPicture(b);
        bigPicStyle.setBigContentTitle(app_name+ ": " + data_informasi.getJudul());
        mBuilder.setStyle(bigPicStyle);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n = mBuilder.build();
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        // Same id 0 as the other helpers, so an information notification replaces an earlier
        // event, schedule, bagan or hasil notification.
        notificationManager.notify(0, n);

    }

    /**
     * Schedule notification: the title and ticker are "Jadwal Pertandingan " followed by the
     * parent event's judul, the body is the agenda, and a tap opens MainActivity with menu_select
     * 7.
     */
    @Deprecated
    private static void sendJadualNotification(final Context context, jadual data_jadual, event data_event) {
        Intent i = new Intent(context,
                MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("notification",true);
        i.putExtra("event", data_event);
        // Each helper passes its own menu_select value (5, 5, 7, 8, 9 across the five helpers),
        // and only that value differs between their intents.
        i.putExtra("menu_select",7);

        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), i, 0);

        String app_name = context.getResources().getString(R.string.app_name);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle("Jadwal Pertandingan " + data_event.getJudul())
                        .setTicker("Jadwal Pertandingan " + data_event.getJudul())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pIntent)
                        .setContentText(data_jadual.getAgenda());

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Built and given default sound and vibration exactly as in the other helpers.
        Notification n = mBuilder.build();
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        notificationManager.notify(0, n);
    }

    /**
     * Bagan notification: the title joins a fixed prefix with the event judul, the body is
     * kategori and konten separated by a newline, and a tap opens MainActivity with menu_select 8.
     */
    @Deprecated
    private static void sendBaganNotification(final Context context, bagan data_bagan, event data_event) {
        Intent i = new Intent(context,
                MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("notification",true);
        i.putExtra("event", data_event);
        i.putExtra("menu_select",8);

        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), i, 0);

        String app_name = context.getResources().getString(R.string.app_name);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle("Bagan Petandingan " + data_event.getJudul())
                        .setTicker("Bagan Petandingan " + data_event.getJudul())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pIntent)
                        .setContentText(data_bagan.getKategori() + "\n" + data_bagan.getKonten());

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n = mBuilder.build();
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        notificationManager.notify(0, n);
    }

    /**
     * Hasil notification, built like the bagan one from kategori and konten; a tap opens
     * MainActivity with menu_select 9, and the hasil item itself is not put into the intent.
     */
    @Deprecated
    private static void sendHasilNotification(final Context context, hasil data_hasil, event data_event) {
        Intent i = new Intent(context,
                MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("notification",true);
        i.putExtra("event", data_event);
        i.putExtra("menu_select",9);

        // The time-based request code keeps this PendingIntent distinct from the ones created by
        // the other helpers moments earlier.
        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), i, 0);

        String app_name = context.getResources().getString(R.string.app_name);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle("Hasil Petandingan " + data_event.getJudul())
                        .setTicker("Hasil Petandingan " + data_event.getJudul())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pIntent)
                        .setContentText(data_hasil.getKategori() + "\n" + data_hasil.getKonten());

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n = mBuilder.build();
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        // Posting under id 0 replaces any notification this service showed before.
        notificationManager.notify(0, n);
    }
}
