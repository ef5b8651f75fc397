package android.databinding;

/**
 * The app-level mapper DataBindingUtil loads by this name: it joins the mapper of this app's
 * layouts with the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melriza.hdgjj.DataBinderMapperImpl());
  }
}
