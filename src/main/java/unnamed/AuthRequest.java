package unnamed;

/** What a sign-in gives (WeChat's fields, or a phone/token login), posted to the account service. */
public class AuthRequest {
    public String code;
    public String state;
    public String phone;
    public String token;
    public String nickname;
    public String avatar;
    public String type;
    public String openId;
    public String unionId;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String scope;
    public String gender;
    public String city;
    public String province;
}
