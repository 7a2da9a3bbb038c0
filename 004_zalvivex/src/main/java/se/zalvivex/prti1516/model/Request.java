package se.zalvivex.prti1516.model;

import java.io.Serializable;

/**
 * @PRIVATE
 */
abstract public class Request implements Serializable {
}
