package com.example.mylibrary.HttpClient;

/**
 * Public, static and not final, so any code can reassign it and every later reader sees the new
 * value.
 */
public class url {

    //当前类是一个统一链接类
    public static String baseUrl = "https://api.shop.example/mobile_api/";

    //商品验真接口的主机 (QualityActivity)
    public static String qualityUrl = "https://api.shop.example/api/";

    // STS token services of the photo uploads (reviews, refunds) and the OSS endpoint they go to
    public static String evaluationStsUrl = "https://api.evaluation.example/mobile_api/sts-server/sts.php";
    public static String refundStsUrl = "https://www.sts-host.example/mobile_api/sts-server/sts.php";
    public static String ossEndpoint = "https://oss-cn-shanghai.aliyuncs.com ";
}
