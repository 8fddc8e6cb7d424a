// Stand-in for the glue class androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates
// for the application: the merged mapper DataBindingUtil uses, handing on to the app's own mapper. The app's
// mapper is found by name, so that this runtime compiles while that class is still out of the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.bridezo.cloud_phone.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's data-binding mapper is missing: " + APP_MAPPER, e);
        }
    }
}
