/*
 * Holds an envelope of content and type of any type, a message, an int status, and a nested Data
 * object. Data has 26 fields, all Strings except the int isUpdate and the Long signatureTime.
 * Instances are built either empty and then filled through setters, or all at once by the
 * five-argument constructor. Both classes override toString to print their fields in a
 * brace-wrapped key:value form, and the outer text embeds the Data text. No field is checked or
 * derived from another.
 */
package com.quaneza.beans;

public class ServerConfigBean {

    /**
     * Concatenates the fields into brace-wrapped text with bare keys; only message is wrapped in
     * single quotes, while content, type and data print through their own toString. Nulls print as
     * the word null, so a no-arg instance with message "ok" gives {content:null, type:null,
     * message:'ok', status:0, data:null}. The result is not strict JSON, because keys are unquoted
     * and quotes inside values are not escaped.
     */
    @Override
    public String toString() {


        return "{" +
                "content:" + content +
                ", type:" + type +
                ", message:'" + message + '\'' +
                ", status:" + status +
                ", data:" + data +
                '}';
    }

    /**
     * content and type are declared Object, so any value can be stored and callers need a cast to
     * use it.
     */
    private Object content;
    private Object type;
    private String message;
    /**
     * Primitive int, so an unset status reads 0 and cannot be told apart from a real 0.
     */
    private int status;
    private Data data;

    /**
     * Stores the five arguments as given, with no null checks or copies. The Data passed in stays
     * shared with the caller, so later changes through either reference show in both.
     */
    public ServerConfigBean(Object content, Object type, String message, int status, Data data) {
        this.content = content;
        this.type = type;
        this.message = message;
        this.status = status;
        this.data = data;
    }

    /**
     * Leaves every reference null and status 0; fields are then filled through the setters.
     */
    public ServerConfigBean() {
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every Data instance is tied to an enclosing ServerConfigBean. It
     * must be created as outer.new Data() and cannot be built from a static context without an
     * outer instance.
     */
    public class Data {

        /**
         * Prints all 26 fields in declaration order. String fields are wrapped in single quotes,
         * so a null one shows as 'null', which looks the same as the text null; isUpdate and
         * signatureTime are left unquoted. For example, isUpdate 1 and signatureTime 1800 print as
         * isUpdate:1 and signatureTime:1800.
         */
        @Override
        public String toString() {
            return "{" +
                    "accessKeyId:'" + accessKeyId + '\'' +
                    ", inBucket:'" + inBucket + '\'' +
                    ", endPoint:'" + endPoint + '\'' +
                    ", accessKeySecret:'" + accessKeySecret + '\'' +
                    ", isUpdate:" + isUpdate +
                    ", code:'" + code + '\'' +
                    ", smallFlowDir:'" + smallFlowDir + '\'' +
                    ", lessFlowDir:'" + lessFlowDir + '\'' +
                    ", mediumFlowDir:'" + mediumFlowDir + '\'' +
                    ", topFlowDir:'" + topFlowDir + '\'' +
                    ", imageBucket:'" + imageBucket + '\'' +
                    ", signatureTime:" + signatureTime +
                    ", headImgLocation:'" + headImgLocation + '\'' +
                    ", videoimgLocation:'" + videoimgLocation + '\'' +
                    ", authImgLocation:'" + authImgLocation + '\'' +
                    ", customEndpoint:'" + customEndpoint + '\'' +
                    ", customInEndpoint:'" + customInEndpoint + '\'' +
                    ", outbucket:'" + outbucket + '\'' +
                    ", materialBucket:'" + materialBucket + '\'' +
                    ", materialLocation:'" + materialLocation + '\'' +
                    ", smooth:'" + smooth + '\'' +
                    ", red:'" + red + '\'' +
                    ", white:'" + white + '\'' +
                    ", face:'" + face + '\'' +
                    ", eye:'" + eye + '\'' +
                    ", jaw:'" + jaw + '\'' +
                    '}';
        }

        private String accessKeyId;
        private String inBucket;
        private String endPoint;
        private String accessKeySecret;
        /**
         * Primitive int, so an unset isUpdate reads 0.
         */
        private int isUpdate;
        private String code;
        private String smallFlowDir;
        private String lessFlowDir;
        private String mediumFlowDir;
        private String topFlowDir;
        private String imageBucket;
        /**
         * Boxed Long, so it may be null and getSignatureTime then returns null. Assigning that
         * null to a primitive long unboxes it and throws NullPointerException.
         */
        private Long signatureTime;
        private String headImgLocation;
        private String videoimgLocation;
        private String authImgLocation;
        private String customEndpoint;
        private String customInEndpoint;
        private String outbucket;
        private String materialBucket;
        private String materialLocation;
        private String smooth;
        private String red;
        private String white;
        private String face;
        private String eye;
        private String jaw;


        /**
         * The accessors below do not follow declaration order, but toString does and lists every
         * key by hand. A new field stays out of the printed text until it is added to toString as
         * well.
         */
        public String getHeadImgLocation() {
            return headImgLocation;
        }

        public void setHeadImgLocation(String headImgLocation) {
            this.headImgLocation = headImgLocation;
        }

        public String getVideoimgLocation() {
            return videoimgLocation;
        }

        public void setVideoimgLocation(String videoimgLocation) {
            this.videoimgLocation = videoimgLocation;
        }

        public String getAuthImgLocation() {
            return authImgLocation;
        }

        public void setAuthImgLocation(String authImgLocation) {
            this.authImgLocation = authImgLocation;
        }

        public String getCustomEndpoint() {
            return customEndpoint;
        }

        public void setCustomEndpoint(String customEndpoint) {
            this.customEndpoint = customEndpoint;
        }

        public String getCustomInEndpoint() {
            return customInEndpoint;
        }

        public void setCustomInEndpoint(String customInEndpoint) {
            this.customInEndpoint = customInEndpoint;
        }

        public String getOutbucket() {
            return outbucket;
        }

        public void setOutbucket(String outbucket) {
            this.outbucket = outbucket;
        }

        public String getImageBucket() {
            return imageBucket;
        }

        public void setImageBucket(String imageBucket) {
            this.imageBucket = imageBucket;
        }

        public Long getSignatureTime() {
            return signatureTime;
        }

        public void setSignatureTime(Long signatureTime) {
            this.signatureTime = signatureTime;
        }

        public String getSmallFlowDir() {
            return smallFlowDir;
        }

        public void setSmallFlowDir(String smallFlowDir) {
            this.smallFlowDir = smallFlowDir;
        }

        public String getLessFlowDir() {
            return lessFlowDir;
        }

        public void setLessFlowDir(String lessFlowDir) {
            this.lessFlowDir = lessFlowDir;
        }

        public String getMediumFlowDir() {
            return mediumFlowDir;
        }

        public void setMediumFlowDir(String mediumFlowDir) {
            this.mediumFlowDir = mediumFlowDir;
        }

        public String getTopFlowDir() {
            return topFlowDir;
        }

        public void setTopFlowDir(String topFlowDir) {
            this.topFlowDir = topFlowDir;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getInBucket() {
            return inBucket;
        }

        public void setInBucket(String inBucket) {
            this.inBucket = inBucket;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMaterialBucket() {
            return materialBucket;
        }

        public void setMaterialBucket(String materialBucket) {
            this.materialBucket = materialBucket;
        }

        public String getMaterialLocation() {
            return materialLocation;
        }

        public void setMaterialLocation(String materialLocation) {
            this.materialLocation = materialLocation;
        }

        public String getSmooth() {
            return smooth;
        }

        public void setSmooth(String smooth) {
            this.smooth = smooth;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public String getWhite() {
            return white;
        }

        public void setWhite(String white) {
            this.white = white;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getEye() {
            return eye;
        }

        public void setEye(String eye) {
            this.eye = eye;
        }

        public String getJaw() {
            return jaw;
        }

        public void setJaw(String jaw) {
            this.jaw = jaw;
        }
    }
}
