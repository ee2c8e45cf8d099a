/*
 * Shows projects on a 2D AMap map, filtered by category tabs, with a marker for the device's
 * position that turns with its heading. initData builds the map and tabs and starts the first
 * load. getProjects reads the cached JSON for the current category or fetches it from the server,
 * and notifyData parses it and draws markers through showMark. Tapping a marker fills the bottom
 * panel with that project's details, a follow button and a route button; tapping the map hides the
 * panel. Location arrives through activate and onLocationChanged, orientation sensor events rotate
 * the position marker, and a SearchEvent from EventBus replaces the map with a single project.
 */
package com.obvivan.luyang.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.obvivan.luyang.R;
import com.obvivan.luyang.activity.RouteActivity;
import com.obvivan.luyang.base.BaseFragment;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.bean.EventEntity;
import com.obvivan.luyang.bean.MapDetials;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.manager.SearchEvent;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.ACache;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment passes itself as the marker, info window, map click, location and sensor listener,
 * so all of these callbacks share the fields below.
 */
public class MapFragment extends BaseFragment implements AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,AMap.OnMapClickListener
        , LocationSource, AMapLocationListener, SensorEventListener
{
    @Bind(R.id.tv_map_attention_btn)
    TextView tv_map_attention_btn;
    @Bind(R.id.tv_project_title)
    TextView tv_project_title;
    @Bind(R.id.tv_project_address)
    TextView tv_project_address;
    @Bind(R.id.tv_project_phone)
    TextView tv_project_phone;
    @Bind(R.id.tv_project_active)
    TextView tv_project_active;
    @Bind(R.id.tv_project_trans)
    TextView tv_project_trans;

    @Bind(R.id.ll_map_bottom)
    LinearLayout ll_map_bottom;
    @Bind(R.id.iv_got_to_route)
    ImageView iv_got_to_route;
    @Bind(R.id.tl_map_tab)
    TabLayout tl_map_tab;
    @Bind(R.id.map)
    MapView map;
    /**
     * Inflated once and reused for every marker's info window; render rewrites its title on each
     * call.
     */
    View infoWindow;

    /**
     * Category id, sent as the fenlei query value and used in the cache key; it starts at the
     * first tab's id and is replaced whenever a tab is selected.
     */
    private int CURRENT_TYPE=100032;   //标识 类型

    private LatLng currentLL;
    private AMap aMap;
    private List<Project> projects;

    /**
     * Project markers in the same order as projects, minus entries whose coordinate did not split
     * into two parts.
     */
    private List<Marker> markers;  //覆盖物集合
    private BitmapDescriptor bitmap;  //覆盖物位图

    // 定位功能
    private LocationManagerProxy mAMapLocationManager;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged moves the position marker only
     * while this is set.
     */
    private OnLocationChangedListener mListener;

    private MarkerOptions options;   //定位覆盖物
    /**
     * The position marker from addLocationMarker; location fixes move it and sensor events rotate
     * it.
     */
    private Marker mGPSMarker;

    /*传感器部分*/
    private SensorManager mSensorManager; // 传感器管理器
    /**
     * Last heading applied to the marker, kept between -180 and 180 degrees.
     */
    private float mAngle; // 存放图标旋转的角度
    private Sensor mSensor;   //传感器

    private Marker currentMarker;   //当前选中的Marker

    //传感器刷新时间间隔
    private long lastTime=0;
    /**
     * Minimum milliseconds between handled sensor events, measured from lastTime.
     */
    private final int TIME_SENSOR = 100;

    /**
     * Set when a location fix fails, so showFirstMarker centers on the first project marker once,
     * either at once or after the next showMark, and then resets it.
     */
    private boolean location_flage=false;  //设置是否Marker定位中心


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so SearchEvent posts reach onEventMainThread
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view=getVIew(inflater,container);
        // map is one of the bound fields, so binding must happen before map.onCreate runs.
        ButterKnife.bind(this, view);
        map.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected View getVIew(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.map_content,container,false);
    }

    @OnClick(R.id.iv_map_refresh)
    public void refresh(){
        // REFRESH skips the cache and always goes to the network.
        getProjects(getDataType.REFRESH);
    }


    @Override
    protected void initData() {
        // The panel and the route button stay hidden until a marker is tapped.
        ll_map_bottom.setVisibility(View.GONE);   //设置底部菜单不显示
        iv_got_to_route.setVisibility(View.GONE);

        tl_map_tab.setTabMode(TabLayout.MODE_SCROLLABLE);

        ll_map_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("msg", "点了我");
            }
        });
        // The lists must exist before getProjects, because a cache hit calls notifyData and
        // showMark at once; initMap must also run first so aMap is ready for new markers.
        projects=new ArrayList<>();
        markers=new ArrayList<>();
        initMap();
        initTop();
        getProjects(getDataType.NON_RAEFRESH);

    }

    /**
     * REFRESH forces a network fetch; NON_RAEFRESH allows a non-empty cached response to be used.
     */
    private enum getDataType{
        REFRESH,
        NON_RAEFRESH
    }

    private void getProjects(final getDataType type) {
        // The cache key joins the category id and a suffix, for example 100033map_content, so each
        // tab keeps its own cached list.
        if (type==getDataType.NON_RAEFRESH&&!StringUtils.isEmpty(ACache.get(activity).getAsString(CURRENT_TYPE+"map_content"))){
            String json= ACache.get(activity).getAsString(CURRENT_TYPE+"map_content");
            notifyData(json);
        }else{
            String url= Urls.projects_list;
            // For example, with CURRENT_TYPE 100034 and no login, this appends
            // "&fenlei=100034&user_id=" with an empty user id.
            if(CURRENT_TYPE!=0)
                url+="&fenlei="+CURRENT_TYPE+"&user_id="+(app.isLogin()?app.getUser_2().getId():"");

            OkHttpClientManager.getAsyn(url,new LoadResultCallback<String>(activity) {
                @Override
                public void onResponse(String response) {
                    // An empty response leaves the map and the cache as they were.
                    if (!StringUtils.isEmpty(response)){
                        if (type==getDataType.REFRESH){
                            // clear also removes the position marker, so it is added again and a
                            // new location request is made before the project markers are redrawn.
                            aMap.clear();
                            if(mAMapLocationManager!=null){
                                addLocationMarker();
                                mAMapLocationManager.requestLocationData(
                                        "lbs", 2000, 10, MapFragment.this);  //上传间隔 2秒
                            }
                        }
                        ACache.get(activity).put(CURRENT_TYPE+"map_content",response);
                        notifyData(response);
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                }
            });
            }


    }

    private void notifyData(String response) {
        // If the status is "error" or the data list is empty, projects stays empty and no new
        // markers are drawn.
        projects.clear();
        Gson mGson=new Gson();
        Common<List<Project>>  result=mGson.fromJson(response,new TypeToken<Common<List<Project>>>(){}.getType());
        if (!StringUtils.isEqualSt(result.getStatus(),"error")){
            if (!StringUtils.isEmptyList(result.getData())){
                projects=result.getData();
                showMark();
            }
        }
    }

    private void initTop() {

        // Each entry pairs a category id with its label; the id becomes the tab's tag and is read
        // back when that tab is selected.
        List<MapDetials> list=new ArrayList<>();
        list.add(new MapDetials(100032, getSt(R.string.map_all)));
        list.add(new MapDetials(100033, getSt(R.string.map_education)));
        list.add(new MapDetials(100034, getSt(R.string.map_medical)));
        list.add(new MapDetials(100036, getSt(R.string.map_pension)));  //居家养老
        list.add(new MapDetials(100037, getSt(R.string.map_culture)));
        list.add(new MapDetials(100042,getSt(R.string.map_sport)));    //健身指导运动
        list.add(new MapDetials(100035, getSt(R.string.map_convenient)));

        for (int i=0,size=list.size();i<size;i++){
            TabLayout.Tab tab=tl_map_tab.newTab().setText(list.get(i).getString());
            tab.setTag(list.get(i).getId());
            tl_map_tab.addTab(tab);
        }

        // The listener is attached after the tabs are added, so adding the first tab does not
        // start a second load.
        tl_map_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ll_map_bottom.setVisibility(View.GONE);
                iv_got_to_route.setVisibility(View.GONE);
                // The tag holds the Integer id set above, which then keys the cache and the
                // request.
                CURRENT_TYPE= (Integer) tab.getTag();
                if (!StringUtils.isEmptyList(projects))
                    projects.clear();
                if (aMap!=null)
                    aMap.clear();
                if (!StringUtils.isEmptyList(markers))
                    markers.clear();
                // The old state is cleared first, so a cache hit for the new category draws onto
                // an empty map.
                getProjects(getDataType.NON_RAEFRESH);
                if(mAMapLocationManager!=null) {

                    // The clear above removed the position marker, so it is re-created and a new
                    // fix is requested to place it.
                    addLocationMarker();
                    mAMapLocationManager.requestLocationData(
                            "lbs", 2000, 10, MapFragment.this);  //上传间隔 2秒
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initMap() {
        if (aMap == null) {
            // Fetched once and opened at zoom level 16.
            aMap = map.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);// 获得传感器管理器对象
        // An orientation sensor reports heading in values[0], which onSensorChanged turns into the
        // marker's rotation; listening starts in onResume.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);  //设置传感器类型

        // The marker exists before any fix and stays at its default position until
        // onLocationChanged moves it.
        addLocationMarker();    //添加定位图标

        aMap.setOnMarkerClickListener(this); //覆盖物 点击监听
        aMap.setOnInfoWindowClickListener(this); //和框窗口监听
        aMap.setInfoWindowAdapter(this);       //主要是为自定义覆盖物准备  child TextView
        aMap.setOnMapClickListener(this);

        // With a location source set and my-location enabled, the map calls activate, which starts
        // the location requests.
        aMap.setLocationSource(this); // 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true); // 设置为true表示启动显示定位蓝点，false则隐藏定位并不触发定位。

    }

    private void addLocationMarker() {
        // The centered anchor makes the marker turn about the middle of its icon.
        options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.location_marker)))
                .anchor(0.5f, 0.5f);
        mGPSMarker=aMap.addMarker(options);
    }

    private void showMark() {
        // One descriptor is shared by all project markers and recycled in onDestroy.
        bitmap=BitmapDescriptorFactory.fromResource(R.mipmap.map_location);
        markers.clear();
        for (int i=0;i<projects.size();i++){
            // A coordinate such as "a,b" becomes bd_decrypt(b, a); entries without exactly two
            // parts are skipped, and a non-numeric part throws NumberFormatException.
            String[] lngLat=projects.get(i).getZuobiao().split(",");
            if (lngLat.length==2){
                LatLng ll=StringUtils.bd_decrypt(Double.parseDouble(lngLat[1]),Double.parseDouble(lngLat[0]));
                Marker marker=aMap.addMarker(new MarkerOptions().position(ll)
                        .title(projects.get(i).getTitle())
                        .icon(bitmap)
                        .draggable(false));
                // The project is attached to the marker so the click handler and getInfoWindow can
                // read it back.
                marker.setObject(projects.get(i));
                markers.add(marker);
                // The index is checked against the full projects list, so if the last entry was
                // skipped no info window opens here.
                if (i==projects.size()-1){
                    marker.showInfoWindow();  //默认显示最后一个
                }
            }
        }
        // Does nothing unless an earlier location failure left location_flage set.
        showFirstMarker();
    }

    @OnClick({R.id.tv_map_attention_btn})
    protected void Click(){
        switch (R.id.tv_map_attention_btn){
            case R.id.tv_map_attention_btn:
                commitAttention(tv_map_attention_btn);
                break;
        }
    }

    private void commitAttention(TextView tv_map_attention_btn) {
        // Nothing is sent if judgeLogin returns false.
        if (com.obvivan.luyang.manager.Common.judgeLogin(activity)){
            // showMarkInfo sets this tag only for projects that are not yet followed.
            final String project_id= (String)tv_map_attention_btn.getTag();
            HashMap<String,String> map=new HashMap<>();
            map.put("user_id",app.getUser_2().getId());
            map.put("attention_id",project_id);
            OkHttpClientManager.postAsyn(Urls.visit_attention, map, new LoadResultCallback<Common>(activity,true) {
                @Override
                public void onResponse(Common response) {
                   // Marks every marker project with the same id as followed, so reopening its
                   // marker shows the followed state.
                   if(StringUtils.isEqualSt(response.getStatus(),"success")){
                       Toasts.showShort(activity,"关注成功");

                       int size=markers.size();
                       for (int i=0;i<size;i++){
                           Project project=(Project)markers.get(i).getObject();
                           if (project!=null&&StringUtils.isEqualSt(project.getId(),project_id))
                               project.setIstype("1");
                       }

                       MapFragment.this.tv_map_attention_btn.setEnabled(false);
                       MapFragment.this.tv_map_attention_btn.setText("已经关注");
                   }else
                       Toasts.showShort(activity,"关注失败");
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                }
            });

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it.
        map.onResume();
        // The sensor is registered only while the fragment is resumed and is unregistered in
        // onPause.
        registerSensorListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
        unRegisterSensorListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop and the manager is destroyed before the map itself is destroyed.
        deactivate();
        map.onDestroy();
        if (bitmap!=null)
        bitmap.recycle();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public View getInfoWindow(Marker marker) { //windowMarker 显示方式
        // Inflated on first use and then kept for every later marker.
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(activity).inflate(R.layout.map_poup,
                    null);
        }
        Project project=(Project)marker.getObject();
        // A marker without a project, such as the position marker, gets an empty title.
        render(infoWindow,project!=null?project.getTitle():null);


        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow supplies the whole window.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) { //windowMarker 点击监听
    }

    @Override
    public boolean onMarkerClick(Marker marker) {  //markerLayout 监听
        // Remembered so that onMapClick can hide this marker's info window.
        currentMarker=marker;
        if (marker.getObject()!=null)
            showMarkInfo((Project)marker.getObject());
        marker.showInfoWindow();
        // Returning true marks the click as handled, so the map skips its default marker click
        // handling.
        return true;
    }

    private void showMarkInfo(final Project project) {
        StringUtils.changeColor(tv_map_attention_btn,getCl(R.color.red_D80413));
        ll_map_bottom.setVisibility(View.VISIBLE);  //设置底部菜单显示
        iv_got_to_route.setVisibility(View.VISIBLE);

        tv_project_title.setText(project.getTitle());
        tv_project_address.setText(project.getAddress());
        tv_project_phone.setText(project.getTell());
        // Only the first event in the project's list is shown and opened.
        if (!StringUtils.isEmptyList(project.getList())) {
        tv_project_active.setText(project.getList().get(0).getTitle());
        tv_project_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEntity event=project.getList().get(0);
                com.obvivan.luyang.manager.Common.startActiveWeb(activity,0,event.getETime(),project.getTitle(),event.getId());
            }
        });
        }else{
            tv_project_active.setText("");
        }
        tv_project_trans.setText(project.getJiaotong());
        iv_got_to_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // RouteActivity gets the project's raw coordinate string under "coordinate".
                bundle.putString("coordinate",project.getZuobiao());
                startActivity(RouteActivity.class,bundle);
            }
        });

            // An istype of "1" means followed; only unfollowed projects get the tag used by
            // commitAttention.
            if (StringUtils.isEqualSt(project.getIstype(),"1") ){
                tv_map_attention_btn.setEnabled(false);
                tv_map_attention_btn.setText("已经关注");
            }else{
                tv_map_attention_btn.setText("点击关注");
                tv_map_attention_btn.setEnabled(true);
                tv_map_attention_btn.setTag(project.getId());  //设置提交时的项目id
            }

    }



    private void render(View view, String msg) {
        TextView titleUi = ((TextView) view.findViewById(R.id.tv_map_poup));
        if (msg != null) {
            titleUi.setText(msg);
        } else {
            titleUi.setText("");
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
       // Does nothing until a marker has been tapped.
       if (currentMarker!=null) {
           currentMarker.hideInfoWindow();
           ll_map_bottom.setVisibility(View.GONE);
           iv_got_to_route.setVisibility(View.GONE);
       }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means the fix succeeded.
        if(aMapLocation!=null && aMapLocation.getAMapException().getErrorCode() == 0){
            if (mListener!=null && aMapLocation!=null){
                currentLL=new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                System.out.println("getAddress:"+aMapLocation.getAddress()+"getCity"+aMapLocation.getCity());
                mGPSMarker.setPosition(currentLL);
                // Centers the camera on the fix at zoom 16.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLL, 16));
            }
        }else {
           // On failure the view falls back to the first project marker, if one exists.
           location_flage=true;
            showFirstMarker();
        }
        if (mAMapLocationManager!=null){
            // Updates are removed after each result, so each requestLocationData call handles one
            // fix; tab selection and refresh request again.
            mAMapLocationManager.removeUpdates(this);
        }
    }

    private void showFirstMarker() {
        // For example, if the fix fails before the list loads, markers is empty, the flag stays
        // true, and the later showMark call performs the centering.
        if (location_flage&&!StringUtils.isEmptyList(markers)) {
            markers.get(0).showInfoWindow();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 16));
            location_flage=false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener=onLocationChangedListener;
        // The manager is created only once; later activate calls just replace the listener.
        if (mAMapLocationManager==null){
            mAMapLocationManager= LocationManagerProxy.getInstance(activity);
            // Requests fixes every 2000 ms or 10 m of movement.
            mAMapLocationManager.requestLocationData(
                    "lbs", 2000, 10, this);  //上传间隔 2秒
        }
    }

    @Override
    public void deactivate() {
        mListener=null;
        if (mAMapLocationManager!=null){
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        // Nulling the manager lets a later activate create a new one.
        mAMapLocationManager=null;
    }


    /**
     * 注册传感器事件监听
     */
    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 反注册传感器事件监听
     */
    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // lastTime changes only when the marker rotates, so after a skipped small change the next
        // event is checked at once.
        if(System.currentTimeMillis()-lastTime<TIME_SENSOR)
            return;
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // For example, a heading of 350 in a 90 degree rotation gives 440, then 80 after
                // the modulo; 300 at rotation 0 becomes -60.
                float x = sensorEvent.values[SensorManager.DATA_X];

                // 如果手机横屏放置，需要对x轴数据进行修正
                x += getScreenRotationOnPhone(activity);
                x %= 360.0F;
                if (x > 180.0F)
                    x -= 360.0F;
                else if (x < -180.0F)
                    x += 360.0F;

                // Changes of less than 3 degrees are skipped, which limits how often the marker
                // turns.
                if (!(Math.abs(mAngle - x) < 3.0f)) { //防止转身过度敏感,使地图老是旋转
                    mAngle = x;
                if (mGPSMarker != null) {
                    // The angle is negated before it is applied to the marker.
                    mGPSMarker.setRotateAngle(-mAngle); //设置中心覆盖物旋转的角度
                    aMap.invalidate();
                }
                lastTime=System.currentTimeMillis();
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 获取手机横屏,竖屏的类型
     *
     * @param context
     * @return 旋转角度
     */
    public static  int getScreenRotationOnPhone(Context
                                                            context) {
        final Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Turns the display rotation into degrees for the heading correction; 270 maps to -90,
        // which has the same effect as 270.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }

        // Any other rotation value adds no correction.
        return 0;
    }

    /**
     * EventBus calls this on the main thread when a SearchEvent is posted, so the map can be
     * changed here directly.
     */
    public void onEventMainThread(SearchEvent search) {

        System.out.println("onEventMainThread收到了消息：" + search.getMsg().getTitle());
        showSingleMark( search.getMsg());
    }
    private void showSingleMark(Project project) {
        if (project!=null){
            // Removes every marker, the position marker included, before the single result is
            // drawn.
            aMap.clear();
           bitmap=BitmapDescriptorFactory.fromResource(R.mipmap.map_location);
            String[] lngLat=project.getZuobiao().split(",");
            if (lngLat.length==2){
                // Coordinate handling matches showMark: the second part is passed first and other
                // formats are skipped.
                LatLng ll=StringUtils.bd_decrypt(Double.parseDouble(lngLat[1]),Double.parseDouble(lngLat[0]));
                Marker marker=aMap.addMarker(new MarkerOptions().position(ll)
                        .title(project.getTitle())
                        .icon(bitmap)
                        .draggable(false));
                marker.setObject(project);
                marker.showInfoWindow();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 16));
                // Opens the bottom panel as if the new marker had been tapped.
                showMarkInfo(project);  //弹出信息
            }
        }
    }
}
