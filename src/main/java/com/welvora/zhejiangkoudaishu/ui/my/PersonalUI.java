/*
 * Profile editing screen. A working copy of the user is loaded from storage, or created blank, and
 * shown. Every row edits that object in memory, and Save sends the whole object through
 * UserInfoPresenter.updateUser. The region is the exception: it is also sent to RegionPresenter as
 * soon as it is picked. The avatar follows a chain: pick image, copy it to the cache, request an
 * STS token, then have showOssToken upload to OSS and set the icon URL on the user. The grade and
 * region pickers are built from presenter callbacks.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.login.ProvinceBean;
import com.welvora.zhejiangkoudaishu.beans.my.GradeListBean;
import com.welvora.zhejiangkoudaishu.beans.my.STSGetter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.RegionPresenter;
import com.welvora.zhejiangkoudaishu.ui.my.course.UserInfoPresenter;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.utils.log.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 个人资料：头像、昵称、性别、生日、年级、地区
 */
public class PersonalUI extends BaseUI implements UserInfoPresenter.UserInfoView, RegionPresenter.RegionView {
    /**
     * Matched in onActivityResult to recognise the image picker's reply.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Order matters: index 0 corresponds to gender code "1" and index 1 to "2", both in sexName
     * and in the sex picker.
     */
    private static final List<String> SEXES = Arrays.asList("男", "女");

    @BindView(R.id.head_img)
    ImageView headIv;
    @BindView(R.id.open)
    RelativeLayout open;
    @BindView(R.id.nickname_et)
    EditText nickName;
    @BindView(R.id.sex_rl)
    RelativeLayout sex;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.birth_rl)
    RelativeLayout birth;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.class_rl)
    RelativeLayout classRl;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.tv_right)
    TextView saveTv;

    private UserInfoPresenter presenter;
    private RegionPresenter regionPresenter;
    /**
     * The one working copy that every picker and the avatar upload mutate, and that Save sends.
     */
    private LoginBean.DataBean.UserBean user;
    /**
     * Set when an image is picked and read later in showOssToken, which builds the upload from its
     * path.
     */
    private File headFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initViews() {
        setTitleText("个人资料");
        setRightText("保存");
        // The activity serves as both context and view callback for each presenter.
        presenter = new UserInfoPresenter(this, this);
        regionPresenter = new RegionPresenter(this, this);
        user = UserUtils.getSavedUser();
        if (user == null) {
            // The blank fallback lets later setters and getters run without a saved user.
            user = new LoginBean.DataBean.UserBean();
        }
        showUser();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    private void showUser() {
        // The image load is skipped when there is no icon, leaving whatever the layout shows.
        if (!TextUtils.isEmpty(user.getIcon())) {
            GlideImageLoader.displayRounded(this, user.getIcon(), headIv);
        }
        nickName.setText(user.getNickname());
        sexTv.setText(sexName(user.getGender()));
        birthTv.setText(TextUtils.isEmpty(user.getBirthday()) ? "请选择" : user.getBirthday());
        classTv.setText(TextUtils.isEmpty(user.getGrade_name()) ? "请选择" : user.getGrade_name());
        showArea();
    }

    private void showArea() {
        StringBuilder area = new StringBuilder();
        // The order is province, city, country. Empty parts and "0" count as unset. For example,
        // province "P", city "C" and country "0" give "P C".
        for (String part : new String[]{user.getProvince(), user.getCity(), user.getCountry()}) {
            if (!TextUtils.isEmpty(part) && !"0".equals(part)) {
                area.append(part).append(' ');
            }
        }
        // trim removes the trailing space that each appended part leaves.
        areaTv.setText(area.length() == 0 ? "请选择" : area.toString().trim());
    }

    /**
     * gender：1男，2女
     */
    private static String sexName(String gender) {
        if ("1".equals(gender)) {
            return SEXES.get(0);
        } else if ("2".equals(gender)) {
            return SEXES.get(1);
        }
        return "请选择";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
                break;
            case R.id.sex_rl:
                SinglePicker<String> sexPicker = new SinglePicker<>(this, SEXES);
                sexPicker.setTitleText("请选择性别");
                sexPicker.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Turns the picked index into a gender code: the second item (index 1)
                        // stores "2".
                        user.setGender(String.valueOf(index + 1));
                        sexTv.setText(item);
                    }
                });
                sexPicker.show();
                break;
            case R.id.birth_rl:
                showDatePicker();
                break;
            case R.id.class_rl:
                showLoading();
                presenter.getGradeList(this);
                break;
            case R.id.area_tv:
                // Region loading shows no loading dialog; the picker opens from the
                // onProvincesLoaded or showProvinces callback.
                regionPresenter.loadProvinces();
                break;
            case R.id.tv_right:
                // The nickname is copied from the text field only here, so typing alone does not
                // change user.
                user.setNickname(nickName.getText().toString().trim());
                showLoading();
                presenter.updateUser(this, user);
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        String birthday = user.getBirthday();
        // The picker is prefilled only for a year-month-day value such as "2010-3-5". The month is
        // reduced by 1 because Calendar months start at 0, giving year 2010, month index 2, day 5.
        // Otherwise the picker opens on today.
        if (!TextUtils.isEmpty(birthday) && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = birthday.split("-");
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Converts the zero-based month back and pads the result: onDateSet(2010, 2, 5)
                // gives "2010-03-05".
                String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                user.setBirthday(date);
                birthTv.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /*----------------头像------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a cancelled pick or a missing URI does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The content URI is copied to a real file because the upload request takes a file
            // path.
            headFile = copyToCache(data.getData());
            if (headFile != null) {
                GlideImageLoader.display(this, headFile, headIv);
                showLoadingDialog("正在上传...", true);
                // The token callback, showOssToken, performs the upload, which relies on headFile
                // having been set just above.
                presenter.getOssToken(this);
            }
        }
    }

    private File copyToCache(Uri uri) {
        // A timestamped name gives every pick its own cache file; nothing here deletes older ones.
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams, including on the early null return and on
        // exceptions.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // When the resolver gives no stream, the empty target file stays and null is returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            ErrorLogger.log(e, e.getMessage());
            ToastUtils.show("读取图片失败");
            return null;
        }
    }

    @Override
    public void showOssToken(String AccessKeyId, String AccessKeySecret, String SecurityToken, String Expiration) {
        // Uses the stored bucket name, and falls back to a fixed name when none is stored.
        String bucket = PrefsUtils.getString("bucket");
        if (TextUtils.isEmpty(bucket)) {
            bucket = "demo-bucket-main";
        }
        final String bucketName = bucket;
        // A timestamp-based key, so each upload writes a new object instead of replacing an
        // earlier avatar.
        final String objectKey = "head/" + System.currentTimeMillis() + ".jpg";
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 ms sets 15-second connection and socket timeouts.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        final OSS ossClient = new OSSClient(this, ApiClient.baseFor(OSS_ENDPOINT),
                new STSGetter(AccessKeyId, AccessKeySecret, SecurityToken, Expiration), conf);
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, headFile.getAbsolutePath());
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The upload result is moved to the UI thread before dialogs or the user object
                // are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Only the in-memory user gets the new public object URL; the server sees
                        // it when Save sends the user.
                        user.setIcon(ossClient.presignPublicObjectURL(bucketName, objectKey));
                        ToastUtils.show("头像已上传，保存后生效");
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, depending on whether the failure was local or came
                // from the service. Each one present is logged.
                if (clientException != null) {
                    ErrorLogger.log(clientException, clientException.getMessage());
                }
                if (serviceException != null) {
                    ErrorLogger.log(serviceException, serviceException.getMessage());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.show("头像上传失败");
                    }
                });
            }
        });
    }

    /*----------------年级------------*/

    @Override
    public void showGradeList(final GradeListBean gradeListBean) {
        // Missing data ends the call with no picker and no message.
        if (gradeListBean.getData() == null || gradeListBean.getData().getList() == null) {
            return;
        }
        // Kept final so the listener can map a picked index back to a grade id. names is built in
        // the same order, so the indexes line up.
        final List<GradeListBean.DataBean.ListBean> grades = gradeListBean.getData().getList();
        List<String> names = new ArrayList<>();
        for (GradeListBean.DataBean.ListBean bean : grades) {
            names.add(bean.getName());
        }
        SinglePicker<String> picker = new SinglePicker<>(this, names);
        picker.setTitleText("请选择年级");
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Stores both the grade id and its display name, because showUser displays
                // grade_name.
                user.setGrade(grades.get(index).getId());
                user.setGrade_name(item);
                classTv.setText(item);
            }
        });
        picker.show();
    }

    @Override
    public void showFailure() {
        ToastUtils.show("获取年级失败");
    }

    /*----------------地区------------*/

    @Override
    public void onProvincesLoaded(ProvinceBean provinceBean) {
        // An empty province list opens no picker.
        final List<ProvinceBean.AddressData> provinces = provinceBean.getData();
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        ArrayList<String> provinceNames = new ArrayList<>();
        ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
        // Builds three parallel nested lists: province i, city i/j and district i/j/k all share
        // the same indexes.
        for (ProvinceBean.AddressData province : provinces) {
            provinceNames.add(province.name);
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> cityDistricts = new ArrayList<>();
            // A province without sub-entries still gets empty city and district lists, so later
            // provinces keep their indexes.
            if (province.sub != null) {
                for (ProvinceBean.AddressData city : province.sub) {
                    cities.add(city.name);
                    ArrayList<String> districts = new ArrayList<>();
                    if (city.sub != null) {
                        for (ProvinceBean.AddressData district : city.sub) {
                            districts.add(district.name);
                        }
                    }
                    // An empty district list is still added, keeping city positions aligned with
                    // districtList.
                    cityDistricts.add(districts);
                }
            }
            cityNames.add(cities);
            districtNames.add(cityDistricts);
        }
        final ArrayList<ArrayList<String>> cityList = cityNames;
        final ArrayList<ArrayList<ArrayList<String>>> districtList = districtNames;
        final ArrayList<String> provinceList = provinceNames;
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(provinceList, cityList, districtList, true);
        pickerView.setCyclic(false, false, false);
        pickerView.setSelectOptions(0, 0, 0);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String province = provinceList.get(options1);
                // pick returns "" for an index that is out of range, for example when a province
                // has no cities.
                String city = pick(cityList.get(options1), option2);
                // The guard covers a province whose district list is empty: option2 0 against size
                // 0 gives "" instead of an exception.
                String district = option2 < districtList.get(options1).size()
                        ? pick(districtList.get(options1).get(option2), options3) : "";
                user.setProvince(province);
                user.setCity(city);
                user.setCountry(district);
                showArea();
                // Unlike other fields, the region is sent to the server right away as well as
                // being kept on user for Save.
                regionPresenter.saveRegion(province, city, district);
            }
        });
        pickerView.show();
    }

    private static String pick(List<String> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : "";
    }

    @Override
    public void onRegionSaved(LoginBean.DataBean.UserBean saved) {
        // Stores this screen's user object locally, so any other edits made so far are stored too.
        UserUtils.saveUser(user);
    }

    @Override
    public void showProvinces(ProvinceBean provinceBean) {
        // Both region callbacks lead to the same picker.
        onProvincesLoaded(provinceBean);
    }

    /*----------------保存------------*/

    @Override
    public void showUserInfo(String msg, LoginBean.DataBean.UserBean savedUser) {
        ToastUtils.show("保存成功");
        // Prefers the user returned by the server and falls back to the local copy when none comes
        // back.
        UserUtils.postLoginEvent(true, savedUser != null ? savedUser : user);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are suppressed instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void hideLoading() {
        // Closes the same dialog that the avatar upload opened with showLoadingDialog.
        dismissLoadingDialog();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalUI.class));
    }
}
