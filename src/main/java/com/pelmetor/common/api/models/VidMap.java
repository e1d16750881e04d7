package com.pelmetor.common.api.models;

import java.util.List;

public class VidMap {
    public List<Filter> available_filters;
}
