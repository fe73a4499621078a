precision mediump float;
uniform sampler2D u_sampler0;
uniform vec4 u_globalColor;
varying vec2 v_texCoord0;

void main() {
    vec4 c = texture2D(u_sampler0, v_texCoord0);
    // the global colour is the fog colour, its alpha the amount of fog
    float fog = clamp(u_globalColor.a, 0.0, 1.0);
    gl_FragColor = vec4(mix(c.rgb, u_globalColor.rgb * c.a, fog), c.a);
}
