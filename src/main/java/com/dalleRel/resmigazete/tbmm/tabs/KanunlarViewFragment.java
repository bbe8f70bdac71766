/*
 * Loads one RSS feed per tab and shows its entries as cards in a RecyclerView. newInstance stores
 * the feed URL in the fragment arguments, and onViewCreated starts GetRssFeed with it. The task's
 * background step reads the feed into rssModelsList. Its main-thread step then copies each entry
 * into rssCardModelList, the list the adapter shows, and refreshes the view. convertPubDateToDate
 * and daysBetween turn a feed date string into a Turkish "time ago" label.
 */
package com.dalleRel.resmigazete.tbmm.tabs;

import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.florent37.materialviewpager.adapter.RecyclerViewMaterialAdapter;
import com.dalleRel.resmigazete.R;
import com.dalleRel.resmigazete.models.RssCardModel;
import com.dalleRel.resmigazete.models.RssModel;
import com.dalleRel.resmigazete.tbmm.RssAdapter;
import com.dalleRel.resmigazete.tbmm.RssItem;
import com.dalleRel.resmigazete.tbmm.RssReader;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class KanunlarViewFragment extends Fragment {

    /**
     * Filled by GetRssFeed's background step and read only in onPostExecute, after that step has
     * finished.
     */
    ArrayList<RssModel> rssModelsList = new ArrayList<RssModel>();
    ArrayList<RssModel> rssModelsListFinal = new ArrayList<RssModel>();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;


    /**
     * Each tab's own; the adapter wraps this same list, so it must be refilled in place, not
     * replaced.
     */
    private ArrayList<RssCardModel> rssCardModelList = new ArrayList<RssCardModel>();



    public KanunlarViewFragment() {
    }

    public static KanunlarViewFragment newInstance(String url) {
        // Kept in the arguments, so each tab, and a tab the system recreates, loads its own feed.
        KanunlarViewFragment fragment = new KanunlarViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //"RecyclerView mRecyclerView;"' in tanımlı değerine bu yapıya uygun layout dosyamızdaki RecyclerView' in değerini atıyoruz
        mRecyclerView = view.findViewById(R.id.recyclerView);

        // The task is started before mAdapter is assigned below. This still works because
        // onPostExecute is posted to the main thread, which cannot run it until this method
        // returns.
        new GetRssFeed().execute(getArguments().getString("url"));

        // LinearLayoutManager' i bu uygulamadaki mRecyclerView için kullanıyoruz
        LinearLayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setHasFixedSize(true);


        // The adapter keeps a reference to rssCardModelList, so onPostExecute's later additions
        // show up after notifyDataSetChanged.
        mAdapter = new RecyclerViewMaterialAdapter(new RssAdapter(getActivity(), rssCardModelList));
        mRecyclerView.setAdapter(mAdapter);

        MaterialViewPagerHelper.registerRecyclerView(getActivity(), mRecyclerView);
    }


    private class GetRssFeed extends AsyncTask<String, Void, Void> {
        /**
         * Set on the background thread and read in onPostExecute. AsyncTask runs onPostExecute
         * after doInBackground returns, so the value is visible there.
         */
        boolean failed;

        @Override
        protected Void doInBackground(String... args) {



            try {


                RssReader rssReader = new RssReader(args[0]);
                // Cleared only after RssReader is built, so a load of the same task instance
                // starts from an empty list.
                rssModelsList.clear();


                for(RssItem item : rssReader.getItems()){
                    RssModel rssModel = new RssModel();

                    rssModel.setLink(item.getLink());
                    rssModel.setTitle(item.getTitle());
                    rssModel.setPubDate(item.getPubDate());

                    rssModelsList.add(rssModel);

                }


            } catch (Exception e) {

                // Any exception, including one partway through the loop, ends the parse. Entries
                // added before it stay in rssModelsList.
                Log.v("Error Parsing Data", "" + e);
                failed = true;
            }
            return null;
        }


        @Override
        protected void onPostExecute (Void result) {

            super.onPostExecute(result);
            if (failed) {
                Toast.makeText(mRecyclerView.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
            }

            // Cleared first so an empty or failed feed shows an empty list; a failure also says so.
            rssCardModelList.clear();

            if(!rssModelsList.isEmpty()) {

                for (RssModel rssModel : rssModelsList) {
                    // rssModelsListFinal is appended to and never cleared, so it keeps entries
                    // from earlier loads as well.
                    rssModelsListFinal.add(rssModel);
                    RssCardModel rssCardModel = new RssCardModel();

                    rssCardModel.setName(rssModel.getTitle());
                    rssCardModel.setThumbnail(rssModel.getImageUrl());
                    rssCardModel.setPubDate(rssModel.getPubDate());

                    rssCardModelList.add(rssCardModel);

                }


            }

            // Called even when nothing was added, so that the cleared card list is redrawn.
            mAdapter.notifyDataSetChanged();

            Log.v("Error Parsing Data", "");
        }
    }

    private String convertPubDateToDate(String string) {

        String result = "";

        // The result is "" whenever the string does not match the pattern or the date is not in
        // the past.
        Locale locale = new Locale("tr-TR");

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale);

        try {
            Date date = sdf.parse(string);
            SimpleDateFormat dtf = new SimpleDateFormat("HH:mm");
            String formateString = dtf.format(date);

            Timestamp timestamp = new Timestamp(date.getTime());
            Timestamp timestamp_now = new Timestamp(new Date().getTime());

            // Each timestamp is cut to whole seconds before subtracting. A date 90 s ago gives
            // second = 90, minutes = 1 and hours = 0.
            long second = timestamp_now.getTime() / 1000 - timestamp.getTime() / 1000;
            int minutes = (int) (second / 60);
            int hours = (int) (second / 3600);
            // daysBetween counts the day steps until the date is no longer before now, so it
            // overshoots by one, and one is subtracted. For a date 30 hours ago the count is 2,
            // days is 1, and the label is "1 gün önce HH:mm". For 20 hours ago days is 0, so the
            // hours branch gives "20 saat önce".
            int days = daysBetween(date, new Date()) - 1;

            // The largest nonzero unit is chosen, and the HH:mm clock time of the date is
            // appended.
            if(days > 0){
                result = days + " gün önce " + formateString;
            }
            else if (hours > 0) {
                result = hours + " saat önce " + formateString;
            }
            else if(minutes > 0){
                result = minutes + " dakika önce " + formateString;
            }
            else if (second > 0) {
                result = second + " saniye önce " + formateString;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    // Counts whole days from d1 up to d2; advances d1 in place
    public static int daysBetween(Date d1, Date d2){

        // If d1 is not before d2, the loop never runs and 0 is returned.
        int daysdiff = 0;

        while(d1.before(d2)) {

            // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. The caller's Date object is
            // changed by this step.
            d1.setTime(d1.getTime() + 24 * 3600 * 1000);
            daysdiff++;
        }

        return daysdiff;
    }



}
