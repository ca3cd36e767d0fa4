package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data-binding compiler writes into each
 * app; no annotation processor runs here. It hands each layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorviza.patientapp.DataBinderMapperImpl());
  }
}
