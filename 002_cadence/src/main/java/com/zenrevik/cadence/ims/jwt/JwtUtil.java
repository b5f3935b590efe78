/*
 * Creates and reads HS512-signed JWTs using the configured secret. Session tokens carry the id,
 * user type, role, role path and login role; verification tokens carry the first name, last name
 * and email. Both parse methods return null when verification fails or a claim has the wrong type,
 * so callers must check for null. It also extracts the Bearer token from the Authorization header.
 */
package com.zenrevik.cadence.ims.jwt;

import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.jwt.exceptions.JwtTokenMissingException;
import com.zenrevik.cadence.ims.jwt.model.JwtUser;
import com.zenrevik.cadence.ims.jwt.model.JwtVerificationToken;
import com.zenrevik.cadence.ims.utils.CommonUtils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class JwtUtil {

  /**
   * These claim keys are shared by the generate and parse methods; renaming one breaks tokens
   * already issued.
   */
  private static final String USER_ID = "userId";
  private static final String USER_TYPE = "userType";
  private static final String USER_ROLE = "role";
  private static final String USER_ROLE_PATH = "rolePath";
  private static final String USER_LOGIN_ROLE = "loginRole";
  private static final String USER_FIRST_NAME = "userFirstName";
  private static final String USER_LAST_NAME = "userLastName";
  private static final String USER_EMAIL = "userEmail";

  @Autowired
  private CommonUtils commonUtils;

  /**
   * The same secret signs and verifies tokens, so changing it invalidates every outstanding token.
   */
  @Value("${jwt.secret}")
  private String secret;

  public JwtVerificationToken parseVerificationToken(String token) {
    try {
      // Signature and expiry are checked here; failures surface as JwtException subclasses, which
      // are caught below.
      Claims body = Jwts.parser().setSigningKey(secret)
          .parseClaimsJws(token).getBody();
      String userName = body.getSubject();
      String firstName = (String) body.get(USER_FIRST_NAME);
      String lastName = (String) body.get(USER_LAST_NAME);
      String emailId = (String) body.get(USER_EMAIL);
      return new JwtVerificationToken(userName, firstName, lastName, emailId);
    } catch (JwtException | ClassCastException e) {
      return null;
    }
  }

  public JwtUser parseToken(String token) {
    try {
      Claims body = Jwts.parser().setSigningKey(secret)
          .parseClaimsJws(token).getBody();
      // generateToken stores the id as a string, so an id of 42 comes back as "42" and is parsed
      // to 42L.
      long id = Long.parseLong((String) body.get(USER_ID));
      String userName = body.getSubject();
      // User type is stored as its ordinal, so ordinal 1 maps to values()[1]; reordering the enum
      // constants changes the meaning of issued tokens.
      UserType userType = UserType.values()[(int) body.get(USER_TYPE)];
      String role = (String) body.get(USER_ROLE);
      String rolePath = (String) body.get(USER_ROLE_PATH);
      String loginRole = (String) body.get(USER_LOGIN_ROLE);
      return new JwtUser(id, userName, userType, role, rolePath, loginRole);
    } catch (JwtException | ClassCastException e) {
      return null;
    }
  }
  
  public String generateToken(JwtUser user) {
    Claims claims = Jwts.claims().setSubject(user.getUsername());
    // Concatenation turns the id into a string to match the cast in parseToken.
    claims.put(USER_ID,"" + user.getId());
    claims.put(USER_TYPE, user.getUserType().ordinal());
    claims.put(USER_ROLE, user.getRole());
    claims.put(USER_ROLE_PATH, user.getRolePath());
    claims.put(USER_LOGIN_ROLE, user.getLoginRole());
    // The session expiry comes from commonUtils and is separate from the verification token
    // expiry.
    return Jwts.builder().setClaims(claims)
        .signWith(SignatureAlgorithm.HS512, secret)
        .setExpiration(commonUtils.getJwtTokenExpiryDate()).compact();
  }
  
  public String generateVerificationToken(JwtVerificationToken token) {
    Claims claims = Jwts.claims().setSubject(token.getUserName());
    claims.put(USER_FIRST_NAME, token.getFirstName());
    claims.put(USER_LAST_NAME, token.getLastName());
    claims.put(USER_EMAIL, token.getEmailId());
    return Jwts.builder().setClaims(claims)
        .signWith(SignatureAlgorithm.HS512, secret)
        .setExpiration(commonUtils.getJwtVerificationTokenExpiryDate()).compact();
  }
  
  /**
   * Unlike the parse methods, this throws JwtTokenMissingException instead of returning null;
   * "Bearer xyz" yields "xyz".
   */
  public String getJwtTokenFromHeader(HttpServletRequest request) {
    String header = request.getHeader("Authorization");
    String jwtToken = null;
    if (header != null && header.startsWith("Bearer ")) {
      jwtToken = header.substring("Bearer ".length());
    } else {
      throw new JwtTokenMissingException("No JWT token found in request headers");
    }
    
    return jwtToken;
  }
}
