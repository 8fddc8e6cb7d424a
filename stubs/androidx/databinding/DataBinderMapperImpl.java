// Stand-in for the glue class androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates
// for the application: the merged mapper DataBindingUtil uses, handing on to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bridezo.cloud_phone.DataBinderMapperImpl());
    }
}
