/*
 * Turns a course-list JSON response into AcademyItem objects held in the shared static list
 * AcademyFragment.academyItems, then refreshes the course screen. A first load (isUpdate false)
 * clears that list, appends every parsed course and runs UpdateCourseListAction to build the
 * adapter. An update merges each course into the existing list and then calls resetList on the
 * fragment. courseType decides which optional fields are read: purchased for "ACADEMY", and part
 * id, course id and url for "MY_ACADEMY". Request errors and parse failures are always logged, but
 * only a first load shows a toast and hides the main progress bar.
 */
package app.api;

import app.media.XmlUtils;

import com.dorratro.config.App;

import java.util.ArrayList;

import academy.AcademyItem;
import academy.AcademyPart;
import academy2.AcademyFragment;
import errors.ApiError;
import network.ApiCallback;
import runtime.NullChecks;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CourseCallback implements ApiCallback {
    /**
     * True for a background refresh: the list is merged rather than cleared, and failures are not
     * shown to the user.
     */
    public final boolean isUpdate;

    /**
     * Compared with "ACADEMY" and "MY_ACADEMY"; any other value reads only the common fields.
     */
    public final String courseType;

    public CourseCallback(String courseType, boolean isUpdate) {
        this.isUpdate = isUpdate;
        this.courseType = courseType;
    }

    @Override
    public final void onError(ApiError error) {
        NullChecks.checkNotNullParameter(error, "error");
        XmlUtils.logMessage("getCourse ==> Error => " + error, null, 6);
        // An update fails silently after logging, so a refresh never shows a toast or touches the
        // progress bar.
        if (this.isUpdate) {
            return;
        }
        String message = AppFonts.app.errorMessage;
        ToastHandler.showToast(1, App.AppContext.getActivity(), message);
        App.AppContext.runAction(ShowMainActivityAction.INSTANCE);
    }

    @Override
    public final void onResponse(JSONObject response) {
        NullChecks.checkNotNullParameter(response, "response");
        try {
            XmlUtils.logMessage("getCourse ==> " + response, null, 6);
            // A missing "error" key throws and lands in the catch. When the flag is true nothing
            // is parsed, yet the refresh step after this block still runs with the list as it was.
            if (!response.getBoolean("error")) {
                if (!this.isUpdate) {
                    // Cleared only on a first load, so during an update, courses from an earlier
                    // response stay until they are replaced by id.
                    AcademyFragment.academyItems.clear();
                }
                JSONArray arrayData = response.getJSONArray("data");
                int length = arrayData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject objData = arrayData.getJSONObject(i);
                    NullChecks.checkNotNullExpressionValue(objData, "arrayData.getJSONObject(i)");
                    AcademyItem academyItem = new AcademyItem(null);
                    String id = objData.getString("id");
                    NullChecks.checkNotNullExpressionValue(id, "objData.getString(\"id\")");
                    academyItem.academyId = id;
                    String title = objData.getString("title");
                    NullChecks.checkNotNullExpressionValue(title, "objData.getString(\"title\")");
                    academyItem.title = title;
                    String picture = objData.getString("picture");
                    NullChecks.checkNotNullExpressionValue(picture, "objData.getString(\"picture\")");
                    academyItem.image = picture;
                    String courseTime = objData.getString("course_time");
                    NullChecks.checkNotNullExpressionValue(courseTime, "objData.getString(\"course_time\")");
                    academyItem.time = courseTime;
                    String shortDescription = objData.getString("short_description");
                    NullChecks.checkNotNullExpressionValue(shortDescription, "objData.getString(\"short_description\")");
                    // Removes literal backslash-r pairs and turns literal backslash-n pairs into
                    // real newlines; text a\r\nb written with literal backslashes becomes a, one
                    // newline, b. Real carriage returns are left alone.
                    academyItem.shortDescription = shortDescription.replace("\\r", "").replace("\\n", "\n");
                    String description = objData.getString("description");
                    NullChecks.checkNotNullExpressionValue(description, "objData.getString(\"description\")");
                    academyItem.description = description.replace("\\r", "").replace("\\n", "\n");
                    String price = objData.getString("price");
                    NullChecks.checkNotNullExpressionValue(price, "objData.getString(\"price\")");
                    academyItem.price = price;
                    String discount = objData.getString("discount");
                    NullChecks.checkNotNullExpressionValue(discount, "objData.getString(\"discount\")");
                    academyItem.discount = discount;
                    if (NullChecks.areEqual(this.courseType, "ACADEMY")) {
                        // For other course types, purchased keeps the value the AcademyItem
                        // constructor gave it.
                        academyItem.purchased = objData.getBoolean("purchased");
                    }
                    academyItem.academyParts.clear();
                    // getString and getJSONArray throw on a missing key, so every course entry
                    // must carry fileList as well as each field read above.
                    JSONArray arrayFileData = objData.getJSONArray("fileList");
                    int length2 = arrayFileData.length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        JSONObject objDataPart = arrayFileData.getJSONObject(i2);
                        NullChecks.checkNotNullExpressionValue(objDataPart, "arrayFileData.getJSONObject(b)");
                        AcademyPart academyPart = new AcademyPart(0);
                        String partTitle = objDataPart.getString("title");
                        NullChecks.checkNotNullExpressionValue(partTitle, "objDataPart.getString(\"title\")");
                        academyPart.title = partTitle;
                        String partDescription = objDataPart.getString("description");
                        NullChecks.checkNotNullExpressionValue(partDescription, "objDataPart.getString(\"description\")");
                        academyPart.content = partDescription.replace("\\r", "").replace("\\n", "\n");
                        String partPicture = objDataPart.getString("picture");
                        NullChecks.checkNotNullExpressionValue(partPicture, "objDataPart.getString(\"picture\")");
                        academyPart.image = partPicture;
                        // Part id, course id and url are read only for "MY_ACADEMY", so other
                        // responses need not contain those keys.
                        if (NullChecks.areEqual(this.courseType, "MY_ACADEMY")) {
                            String partId = objDataPart.getString("id");
                            NullChecks.checkNotNullExpressionValue(partId, "objDataPart.getString(\"id\")");
                            academyPart.partId = partId;
                            String courseId = objDataPart.getString("course_id");
                            NullChecks.checkNotNullExpressionValue(courseId, "objDataPart.getString(\"course_id\")");
                            academyPart.academyId = courseId;
                            String url = objDataPart.getString("url");
                            NullChecks.checkNotNullExpressionValue(url, "objDataPart.getString(\"url\")");
                            academyPart.link = url;
                        }
                        academyItem.academyParts.add(academyPart);
                    }
                    if (this.isUpdate) {
                        ArrayList<AcademyItem> arrayList = AcademyFragment.academyItems;
                        // contains relies on AcademyItem equality; if an equal course is already
                        // in the list, the list is left unchanged.
                        if (arrayList.contains(academyItem)) {
                            continue;
                        } else {
                            int size = arrayList.size();
                            // an existing course with the same id is replaced instead of added again
                            boolean notReplaced = true;
                            // Every entry whose academyId equals the new id is replaced, not only
                            // the first. For example, two stale copies of id 7 both become the new
                            // item, and nothing is appended.
                            for (int i3 = 0; i3 < size; i3++) {
                                ArrayList<AcademyItem> arrayList2 = AcademyFragment.academyItems;
                                if (NullChecks.areEqual(arrayList2.get(i3).academyId, objData.getString("id"))) {
                                    arrayList2.set(i3, academyItem);
                                    notReplaced = false;
                                }
                            }
                            if (!notReplaced) {
                                continue;
                            }
                        }
                    }
                    // Reached for every course on a first load, and on an update only when no
                    // entry matched the id.
                    AcademyFragment.academyItems.add(academyItem);
                }
            }
            // Runs after every response that parsed without a thrown exception, including one
            // flagged as an error.
            if (this.isUpdate) {
                AcademyFragment.InstanceHolder.getInstance().resetList();
            } else {
                App.AppContext.runAction(UpdateCourseListAction.INSTANCE);
            }
        } catch (Exception e) {
            ContentAdapterHelper.logError("getCourse ==> catch => ", e, null, 6);
            if (this.isUpdate) {
                return;
            }
            String message = AppFonts.app.exceptionMessage;
            ToastHandler.showToast(1, App.AppContext.getActivity(), message);
            App.AppContext.runAction(ShowMainActivityErrorAction.INSTANCE);
        }
    }
}
