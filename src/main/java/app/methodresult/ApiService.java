package app.methodresult;

import g.a.e_2;

import o.b;
import app.web.annotations.a;
import app.web.annotations.m_2;

public interface ApiService {

    ApiServiceCompanion emptyData = ApiServiceCompanion.INSTANCE;

    final class ApiServiceCompanion {

        public static final ApiServiceCompanion INSTANCE = new ApiServiceCompanion();
    }

    @m_2("and/method-result-upload")
    b<MethodResultDataUploadResponse> uploadMethodResult(@a MethodResultSaveDataUploadRequest data);

    @m_2("and/method-result-delete")
    b<MethodResultDataDeleteResponse> deleteMethodResult(@a MethodResultSaveDataDeleteRequest data);

    @m_2("and/method-result-data")
    e_2<MethodResultDataResponse> fetchMethodResultData(@a MethodResultData data);
}
