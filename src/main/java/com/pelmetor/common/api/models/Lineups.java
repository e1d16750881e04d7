package com.pelmetor.common.api.models;

import java.io.Serializable;

public class Lineups implements Serializable {
}
